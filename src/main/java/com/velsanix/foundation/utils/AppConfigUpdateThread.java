/*
 * Runs HttpUtils2.loadAppConfig on its own thread with the given baseinfo and handler, two empty
 * strings and a fresh one-slot array.
 */
package com.velsanix.foundation.utils;

import android.os.Handler;

class AppConfigUpdateThread extends Thread {
	private final String baseinfo;
	private final Handler handler;

	AppConfigUpdateThread(String baseinfo, Handler handler) {
		this.baseinfo = baseinfo;
		this.handler = handler;
	}

	public void run() {
		HttpUtils2.loadAppConfig(handler, baseinfo, "", "", new String[1]);
	}
}
