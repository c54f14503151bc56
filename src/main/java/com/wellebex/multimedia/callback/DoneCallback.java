/*
 * Signals the end of an operation with no arguments or result.
 */
package com.wellebex.multimedia.callback;

public interface DoneCallback {
    void onDone();
}
