package com.wellebex.core.util;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * Universal Image Loader display options: one placeholder resource for loading, empty url and
 * failure, or one each. Images are cached in memory and on disk.
 */
public class ImageOptionsUtil {

    public static DisplayImageOptions getDisplayOptions(int loadingRes, int emptyRes, int failRes) {
        return new DisplayImageOptions.Builder()
                .showImageOnLoading(loadingRes)
                .showImageForEmptyUri(emptyRes)
                .showImageOnFail(failRes)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .build();
    }

    public static DisplayImageOptions getDisplayOptions(int res) {
        return getDisplayOptions(res, res, res);
    }

    public static DisplayImageOptions createDisplayOptions(int loadingRes, int emptyRes, int failRes) {
        return getDisplayOptions(loadingRes, emptyRes, failRes);
    }

    public static DisplayImageOptions createDisplayOptions(int res) {
        return getDisplayOptions(res);
    }

    public static DisplayImageOptions getImageOptions(int res) {
        return getDisplayOptions(res);
    }
}
