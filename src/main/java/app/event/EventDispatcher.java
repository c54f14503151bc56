/*
 * Process-wide singleton that passes each FaceVerifyListener event to a single settable
 * ModelVisitor through visit; events are dropped while no visitor is set.
 */
package app.event;

import faceverify.callback.ModelVisitor;
import facecallback.FaceVerifyListener;

public class EventDispatcher {
    private static  EventDispatcher instance;
    private         ModelVisitor    listener;

    private EventDispatcher() {

    }

    public static EventDispatcher getInstance() {
        // The class-level lock makes concurrent first calls create only one instance.
        synchronized (EventDispatcher.class) {
            if (instance == null) {
                instance = new EventDispatcher();
            }
        }
        return instance;
    }

    public <T extends FaceVerifyListener> void dispatch(T event) {
        if (listener != null) {
            listener.visit(event);
        }
    }

    public void setListener(ModelVisitor listener) {
        this.listener = listener;
    }
}
