package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;

/** Stand-in for the Umeng share SDK (not served): sharing is not available here: an image given by resource id, path or url, file or bitmap. */
public class UMImage extends UMediaObject {
    public Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;

    public UMImage(Context context, int resId) {
    }

    public UMImage(Context context, String pathOrUrl) {
    }

    public UMImage(Context context, File file) {
    }

    public UMImage(Context context, Bitmap bitmap) {
    }
}
