/*
 * Reports plain success or failure, with no code or detail.
 */
package com.wellebex.multimedia.callback;

public interface VoidResultCallback {
    void onSuccess();
    void onFail();
}
