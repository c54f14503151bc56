package com.velsanix.foundation.utils;

import android.os.Handler;

class MapDataDownloadThread extends Thread {
	private final String bdid;
	private final Handler handler;

	MapDataDownloadThread(String bdid, Handler handler) {
		this.bdid = bdid;
		this.handler = handler;
	}

	public void run() {
		HttpUtils2.loadDeviceConfig(handler, bdid, "", "", new String[1]);
	}
}
