/*
 * Keeps two maps keyed by file name: the SendCallback obtained at register time, and the last
 * uploaded path, which starts as "0". upload, bindView, onSuccess and onFailed act only on
 * registered files; success or failure forwards to the callback and then drops both entries, so a
 * file must be registered again before later calls reach it. register passes whatever context
 * setContext last stored, or null if none was set.
 */
package y4;

import android.content.Context;
import android.view.View;

import app.media.bridge.MediaBridge;

import com.wellebex.multimedia.callback.SendCallback;

import java.util.HashMap;
import java.util.Map;

public class MediaBridgeImpl implements MediaBridge {
    private Context context;
    private Map<String, SendCallback> callbacks = new HashMap<>();
    private Map<String, String> paths = new HashMap<>();
    @Override
    public boolean isRegistered(String file) {
        return callbacks.containsKey(file);
    }

    @Override
    public void bindView(String file, View view) {
        if (callbacks.containsKey(file)) {
            SendCallback callback = callbacks.get(file);
            String path = paths.get(file);
            if (callback != null) {
                // The view is tagged with the file name before the callback receives it along with
                // the last recorded path.
                view.setTag(file);
                callback.setView(view, path);
            }
        }
    }

    @Override
    public void upload(String path, String file) {
        if (callbacks.containsKey(file)) {
            SendCallback callback = callbacks.get(file);
            if (callback != null) {
                callback.onUpload(file, path);
                // The path is recorded after the callback is told, so a later bindView hands the
                // view this path.
                paths.put(file, path);
            }
        }
    }

    @Override
    public void register(String file) {
        if (!callbacks.containsKey(file)) {
            callbacks.put(file, SendCallback.getInstance(context));
            paths.put(file, "0");
        }
    }

    @Override
    public void onFailed(String file) {
        if (callbacks.containsKey(file)) {
            SendCallback callback = callbacks.get(file);
            if (callback != null) {
                callback.onFailed(file);
                callbacks.remove(file);
                paths.remove(file);
            }
        }
    }

    @Override
    public void onSuccess(String file) {
        if (callbacks.containsKey(file)) {
            SendCallback callback = callbacks.get(file);
            if (callback != null) {
                callback.onSuccess(file);
                callbacks.remove(file);
                paths.remove(file);
            }
        }
    }

    @Override
    public void setContext(Context context) {
        this.context = context;
    }
}
