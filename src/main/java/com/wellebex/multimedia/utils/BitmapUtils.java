package com.wellebex.multimedia.utils;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Chat picture helpers: avatar bitmaps and the folder and names of photos taken for a chat.
 */
public class BitmapUtils {

    /** The centred square of an avatar image; null when the image is empty. */
    public static Bitmap processBitmap(Bitmap source) {
        int side = Math.min(source.getWidth(), source.getHeight());
        if (side <= 0) {
            return null;
        }
        return Bitmap.createBitmap(source, (source.getWidth() - side) / 2, (source.getHeight() - side) / 2, side, side);
    }

    /** Folder for chat photos, ending with a separator. */
    public static String getPicDirectory(Context context) {
        File dir = context.getExternalFilesDir("pictures");
        return (dir != null ? dir : new File(context.getFilesDir(), "pictures")).getPath() + File.separator;
    }

    public static String createPicFileName() {
        return "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmssSSS", Locale.ROOT).format(new Date()) + ".jpg";
    }

    public static String getPhotoFileName() {
        return createPicFileName();
    }
}
