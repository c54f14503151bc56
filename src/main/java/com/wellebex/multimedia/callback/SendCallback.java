/*
 * Provides send hooks loaded by reflection from a class name in a string resource. When that class
 * cannot be found, cast or built, a default whose four methods do nothing is returned instead.
 * getInstance therefore always gives back a usable object, and callers need no null check.
 */
package com.wellebex.multimedia.callback;

import android.content.Context;
import android.view.View;

import com.wellebex.multimedia.R;

/**
 * 发送回调
 */

public abstract class SendCallback {
    public abstract void setView(View view, String url);

    public abstract void onUpload(String url, String thumb);

    public abstract void onSuccess(String message);

    public abstract void onFailed(String message);

    public static SendCallback getInstance(Context context) {
        SendCallback callback;
        try {
            String bridge = context.getString(R.string.wellebex_multimedia_send_callback);
            // The named class must be a SendCallback subclass with a public no-arg constructor;
            // otherwise the exception leads to the no-op fallback.
            callback = (SendCallback) Class.forName(bridge).newInstance();
        } catch (Exception e) {
            // 没有兼容回调时，使用默认回调
            callback = new SendCallback() {
                @Override
                public void setView(View view, String url) {

                }

                @Override
                public void onSuccess(String message) {

                }

                @Override
                public void onFailed(String reason) {

                }

                @Override
                public void onUpload(String message, String url) {

                }
            };
        }
        return callback;
    }
}
