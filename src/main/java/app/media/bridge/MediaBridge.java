/*
 * Contract for tracking media sends by file name: register a file, record its uploaded path, bind
 * a view to it, and settle it as success or failure.
 */
package app.media.bridge;

import android.content.Context;
import android.view.View;

public interface MediaBridge {

    boolean isRegistered(String file);
    void bindView(String file, View view);

    void upload(String path, String file);

    void register(String file);

    void onFailed(String file);

    void onSuccess(String file);

    void setContext(Context context);
}
