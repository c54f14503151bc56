/*
 * Reads the supported picture and preview sizes, picks the size with the greatest width times
 * height from each list, and writes it back; a null or empty list leaves that setting unchanged.
 */
package com.wellebex.udb.util;

import android.hardware.Camera;

import java.util.List;

/**
 * Picks the largest supported picture and preview sizes for a card photo.
 */
public class CameraParamUtils {

    public static void configParameters(Camera.Parameters parameters) {
        Camera.Size picture = largest(parameters.getSupportedPictureSizes());
        if (picture != null) {
            parameters.setPictureSize(picture.width, picture.height);
        }
        Camera.Size preview = largest(parameters.getSupportedPreviewSizes());
        if (preview != null) {
            parameters.setPreviewSize(preview.width, preview.height);
        }
    }

    private static Camera.Size largest(List<Camera.Size> sizes) {
        Camera.Size best = null;
        if (sizes != null) {
            for (Camera.Size size : sizes) {
                // Strict > keeps the earlier of equal areas: 1600x1200 beats a later 1920x1000,
                // since both are 1,920,000.
                if (best == null || size.width * size.height > best.width * best.height) {
                    best = size;
                }
            }
        }
        return best;
    }
}
