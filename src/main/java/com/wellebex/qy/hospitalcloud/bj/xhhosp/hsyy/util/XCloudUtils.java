package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.util;

import android.content.Context;

import com.android.pc.utilsplus.CloudUtils;
import com.loopj.android.http.FileAsyncHttpResponseHandler;
import com.wellebex.medclientengine.handler.TextResultHandler;

import org.apache.http.Header;

import java.io.File;

/** Downloads of the older shell: an image is saved in the cache and its file path handed to the handler. */
public class XCloudUtils {

	public static void downloadImage(Context context, String url, final TextResultHandler handler) {
		download(context, url, new File(context.getCacheDir(), "img_" + Integer.toHexString(url.hashCode())), handler);
	}

	/** Downloads url into the file; the handler gets the file's path, or the failure. */
	public static void download(Context context, String url, File file, final TextResultHandler handler) {
		CloudUtils.getHttpClient().get(context, url, new FileAsyncHttpResponseHandler(file) {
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
