/*
 * Signals that an operation has finished, giving no result or error detail.
 */
package com.wellebex.multimedia.callback;

public interface CompleteCallback {
    void onComplete();
}
