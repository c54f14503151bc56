package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.util;

import android.content.Context;

import com.wellebex.medclientengine.handler.TextResultHandler;

import java.io.File;

/** Banner downloads of the older shell, through XCloudUtils.download. */
public class CloudUtils {
	/** Downloads a banner image into the file fileUrl; the handler gets the file's path, or the failure. */
	public static void downloadBannerImage(Context context, String url, String fileUrl, final TextResultHandler handler) {
		File file = new File(fileUrl);
		file.getParentFile().mkdirs();
		XCloudUtils.download(context, url, file, handler);
	}
}
