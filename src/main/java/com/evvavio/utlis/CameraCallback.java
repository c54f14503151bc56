/*
 * Receives the outcome of a camera move, either completion or cancellation.
 */
package com.evvavio.utlis;

public interface CameraCallback {
    void onFinish();

    void onCancel();
}
