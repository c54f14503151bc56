/*
 * Runs HttpUtils2.downloadUrlToFile on its own thread with the URL, target folder and file name;
 * the constructor takes the folder and name first.
 */
package com.velsanix.foundation.utils;

import android.os.Handler;

class SignedGetThread extends Thread {
	private final String filepath;
	private final String filename;
	private final String url;
	private final Handler handler;

	SignedGetThread(String filepath, String filename, String url, Handler handler) {
		this.filepath = filepath;
		this.filename = filename;
		this.url = url;
		this.handler = handler;
	}

	public void run() {
		HttpUtils2.downloadUrlToFile(handler, url, filepath, filename);
	}
}
