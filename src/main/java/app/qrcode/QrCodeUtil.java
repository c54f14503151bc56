/*
 * Turns text into a square QR code bitmap: ZXing encodes the text as UTF-8 into a bit matrix, and
 * each set module becomes an opaque black pixel in an ARGB_8888 bitmap.
 */
package app.qrcode;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.util.Hashtable;

/**
 * 生成二维码工具类
 *
 */

public final class QrCodeUtil {

    /**
     * Opaque black in ARGB; pixels left at 0 are fully transparent, so the background is not
     * white.
     */
    private static final int COLOR_BLACK = 0xFF000000;

    /**
     * 获取二维码图片
     * @param text 二维码内容
     * @param size 大小
     * @return Bitmap
     * @throws WriterException
     */
    public static Bitmap createQrCode(String text, int size) throws WriterException {
        Hashtable<EncodeHintType, String> hints = new Hashtable<EncodeHintType, String>();
        // Makes the encoder write the text as UTF-8 bytes rather than its default character set.
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        MultiFormatWriter writer = new MultiFormatWriter();
        BitMatrix matrix = writer.encode(text, BarcodeFormat.QR_CODE, size, size, hints);
        // Dimensions are read back from the matrix instead of reusing size, keeping the pixel
        // array sized to what the encoder returned.
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                if (matrix.get(x, y)) {
                    // Row-major index: with width 200, module (x=3, y=2) lands at 2*200+3 = 403.
                    pixels[y * width + x] = COLOR_BLACK;
                }
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // Stride equals width because rows are packed back to back in the array.
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }
}
