/*
 * Runs HttpUtils2.fetchStringAndNotify for one URL on its own thread and hands it the given
 * handler.
 */
package com.velsanix.foundation.utils;

import android.os.Handler;

class AppConfigDownloadThread extends Thread {
	private final Handler handler;
	private final String url;

	AppConfigDownloadThread(Handler handler, String url) {
		this.handler = handler;
		this.url = url;
	}

	public void run() {
		HttpUtils2.fetchStringAndNotify(handler, url);
	}
}
