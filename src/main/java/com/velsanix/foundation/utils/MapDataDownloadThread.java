package com.velsanix.foundation.utils;

import android.os.Handler;

import java.io.IOException;

/** The building's map data: its navigation config (io_navi.json) into its map data folder, then reported ready (RESULT_EMPTY). */
class MapDataDownloadThread extends Thread {
	private final String bdid;
	private final Handler handler;

	MapDataDownloadThread(String bdid, Handler handler) {
		this.bdid = bdid;
		this.handler = handler;
	}

	public void run() {
		String config = HttpUtils2.loadDeviceConfig(handler, bdid, "", "", new String[1]);
		try {
			if (config.length() > 0) {
				HttpUtils2.writeFile(HttpUtils2.getMapDataDir() + bdid + FileConstants.FILE_SEPARATOR, "io_navi.json", config);
				handler.sendEmptyMessage(FileConstants.RESULT_EMPTY);
			}
		} catch (IOException e) {
			handler.sendEmptyMessage(FileConstants.MSG_ERROR);
		}
	}
}
