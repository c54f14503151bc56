/*
 * Reports the boolean outcome of an operation together with a message string.
 */
package com.wellebex.multimedia.callback;

public interface OperationCallback {
    void onResult(boolean result, String msg);
}
