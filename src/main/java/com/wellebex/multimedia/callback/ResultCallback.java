/*
 * Reports success, failure with a numeric code, or a thrown exception.
 */
package com.wellebex.multimedia.callback;

public interface ResultCallback {
    void onSuccess();

    void onFail(int code);

    void onException(Throwable exception);
}
