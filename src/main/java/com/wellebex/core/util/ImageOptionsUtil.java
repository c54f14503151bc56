package com.wellebex.core.util;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

/** Universal-Image-Loader display options. */
public class ImageOptionsUtil {

    /** cached in memory and on disk, with the given picture while loading, for no url and on failure */
    public static DisplayImageOptions getDisplayOptions(int defaultPicId) {
        return new DisplayImageOptions.Builder().bitmapConfig(Bitmap.Config.RGB_565)
                .imageScaleType(ImageScaleType.EXACTLY).showImageOnLoading(defaultPicId)
                .showImageForEmptyUri(defaultPicId).showImageOnFail(defaultPicId)
                .cacheInMemory(true).cacheOnDisk(true).build();
    }
}
