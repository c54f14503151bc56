package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.util;

import android.content.Context;

import com.loopj.android.http.FileAsyncHttpResponseHandler;
import com.wellebex.medclientengine.handler.TextResultHandler;

import org.apache.http.Header;

import java.io.File;

/** Banner downloads of the older shell, through the pc CloudUtils client. */
public class CloudUtils {
	/** Downloads a banner image into the file fileUrl; the handler gets the file's path, or the failure. */
	public static void downloadBannerImage(Context context, String url, String fileUrl, final TextResultHandler handler) {
		File file = new File(fileUrl);
		file.getParentFile().mkdirs();
		com.android.pc.utilsplus.CloudUtils.getHttpClient().get(context, url, new FileAsyncHttpResponseHandler(file) {
			@Override
			public void onSuccess(int statusCode, Header[] headers, File response) {
				handler.sendSuccessMessage(statusCode, response.getAbsolutePath());
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable throwable, File response) {
				handler.sendFailureMessage(statusCode, throwable == null ? null : throwable.getMessage());
			}
		});
	}
}
