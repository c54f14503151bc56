/*
 * Receives the outcome of a start request: 0 means positioning started or was already running, and
 * 6 means Bluetooth stayed off or the dialog was declined.
 */
package com.lorderio.indoor;

public interface EnableResultCallback {
    void onEnableResult(int result);
}
