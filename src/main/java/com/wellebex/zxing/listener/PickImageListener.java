package com.wellebex.zxing.listener;

/**
 * Asks the capture fragment to scan a picture from the gallery instead of the camera.
 */
public interface PickImageListener {
    void onPickImageRequest();
}
