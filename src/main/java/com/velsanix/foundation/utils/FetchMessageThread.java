/*
 * Runs HttpUtils2.fetchStringAndNotify on a new thread, which delivers the result or error to the
 * handler.
 */
package com.velsanix.foundation.utils;

import android.os.Handler;

class FetchMessageThread extends Thread {
	private final Handler handler;
	private final String url;

	FetchMessageThread(Handler handler, String url) {
		this.handler = handler;
		this.url = url;
	}

	public void run() {
		HttpUtils2.fetchStringAndNotify(handler, url);
	}
}
