/*
 * Builds Universal Image Loader display options with optional placeholder images, and offers a
 * static 500 ms fast-click check.
 */
package com.wellebex.ui.chatwidget.utils;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

public class ImageDisplayUtils {

	private static long lastclickTime;

	public static DisplayImageOptions createDisplayOptions(int defaultImgid) {
		// The same image id serves as the loading, empty-URI and failure placeholder, and a
		// non-positive id leaves all three unset.
		return buildDisplayOptions(defaultImgid, defaultImgid, defaultImgid);
	}

	public static DisplayImageOptions buildDisplayOptions(int showImageOnLoadingid, int showImageOnEmptyid,
			int showImageOnFailid) {
		// RGB_565 stores 2 bytes per pixel with no alpha channel, which halves bitmap memory
		// compared with ARGB_8888.
		DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder().bitmapConfig(Bitmap.Config.RGB_565)
				.imageScaleType(ImageScaleType.EXACTLY);
		// Each placeholder is set only when its own id is positive.
		if (showImageOnLoadingid > 0) {
			builder.showImageOnLoading(showImageOnLoadingid);
		}
		if (showImageOnEmptyid > 0) {
			builder.showImageForEmptyUri(showImageOnEmptyid);
		}
		if (showImageOnFailid > 0) {
			builder.showImageOnFail(showImageOnFailid);
		}

		return builder.cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).build();
	}

	/**
	 * Uses its own static timestamp, separate from the listener classes. A call 300 ms after the
	 * previous one returns true, and the first call in the process returns false.
	 */
	public static boolean isFastClick() {
		long currentTime = System.currentTimeMillis();
		long timeD = currentTime - lastclickTime;
		lastclickTime = currentTime;
		return timeD > 0 && timeD < 500;
	}
}
