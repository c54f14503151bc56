package com.wellebex.zxing.listener;

import android.graphics.Bitmap;

/**
 * The host of a capture fragment: gets the scanned text, and whether the camera could be opened.
 */
public interface ScanResultListener {
    void onScanResult(String result, Bitmap barcode);

    default void onCameraOpenResult(boolean opened) {
    }

    default void onTorchStateChanged(boolean isOpen) {
    }
}
