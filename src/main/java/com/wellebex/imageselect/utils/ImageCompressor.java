/*
 * Shrinks an image file into a small JPEG. decodeSampledBitmap decodes twice: first only the
 * bounds, then the pixels, using a sample size that calculateInSampleSize picks against a 200 by
 * 200 target. compressToFile writes that reduced bitmap at quality 40 to a new, randomly named
 * file under ImagePaths.cacheDir.
 */
package com.wellebex.imageselect.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.wellebex.imageselect.core.ImagePaths;

import java.io.File;
import java.io.FileOutputStream;
import java.util.UUID;

public class ImageCompressor {

    /**
     * Takes the smaller of the two rounded ratios, so neither side falls far below its target. A
     * 4000x3000 image against 200x200 gives ratios 20 and 15, so 15 is used. A 250x250 image
     * rounds both ratios to 1 and keeps full size.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight)
    {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth)
        {
            int heightRatio = Math.round((float) height / (float) reqHeight);
            int widthRatio = Math.round((float) width / (float) reqWidth);
            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
        }

        return inSampleSize;
    }

    /**
     * Returns null on any exception. This includes a file BitmapFactory cannot decode, which
     * arrives here as a null bitmap. The parent folder is created when it is missing.
     */
    public static File compressToFile(String path) {
        try {
            Bitmap bitmap = decodeSampledBitmap(path);
            File file = new File(ImagePaths.cacheDir
                    + "/"
                    + UUID.randomUUID().toString() + ".jpeg");
            File folderParent = file.getParentFile();
            if(!folderParent.exists()){
                folderParent.mkdirs();
            }
            file.createNewFile();
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            try {
                if (bitmap.compress(Bitmap.CompressFormat.JPEG, 40, fileOutputStream)) {
                    fileOutputStream.flush();
                }
            } finally {
                fileOutputStream.close();
            }
            file.length();
            return file;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static Bitmap decodeSampledBitmap(String path) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass fills only outWidth and outHeight and allocates no pixels. The second
        // pass applies the sample size, which the decoder may round down to a power of two.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);

        options.inSampleSize = calculateInSampleSize(options, 200, 200);

        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }
}
