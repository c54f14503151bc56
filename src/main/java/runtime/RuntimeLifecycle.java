package runtime;

import android.content.Context;
import android.os.Handler;

/** A component the location runtime initializes, starts and stops; each step returns a status code. */
public interface RuntimeLifecycle {
    int onRuntimeInitialized(Context context, Handler initHandler);

    int onRuntimeStart();

    int onRuntimeStop();
}
