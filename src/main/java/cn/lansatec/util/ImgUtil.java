/*
 * Converts raw camera buffers: YV12 planes are rearranged into NV21, and packed BGR bytes become
 * opaque ARGB pixels compressed to an image.
 */
package cn.lansatec.util;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public class ImgUtil {

    /** YV12 (Y, then V, then U planes) to NV21 (Y, then interleaved V/U). */
    public static byte[] YV12toNV21(byte[] yv12, int width, int height) {
        int ySize = width * height;
        // Each chroma plane is a quarter of the luma size; for 640x480, ySize is 307200 and
        // quarter 76800, so the output has 460800 bytes.
        int quarter = ySize / 4;
        byte[] nv21 = new byte[ySize + quarter * 2];
        System.arraycopy(yv12, 0, nv21, 0, ySize);
        for (int i = 0; i < quarter; i++) {
            // V goes first in each pair, taken from the plane right after Y; U comes from the
            // plane after V.
            nv21[ySize + 2 * i] = yv12[ySize + i];
            nv21[ySize + 2 * i + 1] = yv12[ySize + quarter + i];
        }
        return nv21;
    }

    /** Encodes packed BGR pixels in the given format; null without data. */
    public static byte[] bgrToBinary(byte[] bgr, Integer width, Integer height, Bitmap.CompressFormat format, int quality) {
        if (bgr == null || width == null || height == null) {
            return null;
        }
        int[] pixels = new int[width * height];
        for (int i = 0; i < pixels.length; i++) {
            // Each pixel takes three bytes in B, G, R order; the masks stop sign extension, and
            // alpha is set to opaque.
            pixels[i] = 0xff000000 | (bgr[3 * i + 2] & 0xff) << 16 | (bgr[3 * i + 1] & 0xff) << 8 | (bgr[3 * i] & 0xff);
        }
        Bitmap bitmap = Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(format, quality, out);
        return out.toByteArray();
    }
}
