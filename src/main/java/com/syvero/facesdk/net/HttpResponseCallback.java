/*
 * Moves result delivery onto the Android main thread: network code may call onCallResponse or
 * onCallFailure from any thread, and each posts a task that later runs the matching abstract
 * method on the UI thread.
 */
package com.syvero.facesdk.net;

import android.os.Handler;
import android.os.Looper;

public abstract class HttpResponseCallback<ResponseType> {

    /**
     * Static, so every instance shares one main-looper handler and callbacks run on the UI thread
     * in the order they were posted.
     */
    private static Handler mHandle = new Handler(Looper.getMainLooper());

    public void onCallResponse(final ResponseType response) {
        mHandle.post(new Runnable() {
            @Override
            public void run() {
                onResponse(response);
            }
        });
    }

    public void onCallFailure(final int errorCode, final String errorMsg, final Throwable t){
        mHandle.post(new Runnable() {
            @Override
            public void run() {
                onFailure(errorCode, errorMsg, t);
            }
        });
    }

    public abstract void onResponse(final ResponseType response);

    public abstract void onFailure(int errorCode, String errorMsg, Throwable t);


}
