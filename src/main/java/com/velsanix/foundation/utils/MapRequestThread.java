package com.velsanix.foundation.utils;

import android.os.Handler;

import java.util.Map;

/**
 * Sends the parameter map with HttpUtils2.postWithParams on its own thread, passing the URL, the
 * charset name and the handler as they were given.
 */
class MapRequestThread extends Thread {
	private final Handler handler;
	private final String url;
	private final Map<String, String> params;
	private final String encode;

	MapRequestThread(Handler handler, String url, Map<String, String> params, String encode) {
		this.handler = handler;
		this.url = url;
		this.params = params;
		this.encode = encode;
	}

	public void run() {
		HttpUtils2.postWithParams(handler, url, params, encode);
	}
}
