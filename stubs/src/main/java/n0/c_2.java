package n0;

import android.graphics.Bitmap;
import android.graphics.RectF;

/** Stand-in for the DTF SDK's bitmap helpers (not served): crop by fractions, scale down. */
public class c_2 {

    /** The part of the bitmap inside rect, whose edges are fractions of its width and height. */
    public static Bitmap g(Bitmap bitmap, RectF rect) {
        int left = Math.max(0, (int) (rect.left * bitmap.getWidth()));
        int top = Math.max(0, (int) (rect.top * bitmap.getHeight()));
        int right = Math.min(bitmap.getWidth(), (int) (rect.right * bitmap.getWidth()));
        int bottom = Math.min(bitmap.getHeight(), (int) (rect.bottom * bitmap.getHeight()));
        return Bitmap.createBitmap(bitmap, left, top, right - left, bottom - top);
    }

    /** The bitmap scaled so that its longer side is at most maxSide. */
    public static Bitmap t(Bitmap bitmap, int maxSide) {
        int longer = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (longer <= maxSide) {
            return bitmap;
        }
        float scale = (float) maxSide / longer;
        return Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale), Math.round(bitmap.getHeight() * scale), true);
    }
}
