/*
 * Listener interface that receives a single int result through onResult.
 */
package com.evvavio.api;

public interface IntCallback {
    void onResult(int value);
}
