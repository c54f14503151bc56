/*
 * Builds a PNG file name stamped with the current millisecond time.
 */
package com.wellebex.udb.util;

public class ImageNameUtils {
    public static String createImageFileName() {
        return "image_" + System.currentTimeMillis() + ".png";
    }
}
