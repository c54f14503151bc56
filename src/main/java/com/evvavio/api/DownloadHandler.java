/*
 * Routes map-data state messages. An empty-result state reloads navigation data and starts
 * locating, with a MapStateCallback to finish the work later. Every other state is forwarded to
 * the host listener, and STATUS_DONE also pushes msg.obj into the popup progress.
 */
package com.evvavio.api;

import android.os.Handler;
import android.os.Message;

import com.velsanix.foundation.utils.NaviConfig;
import com.evvavio.dialog.PopupManager;

class DownloadHandler extends Handler {
	final AppContext manager;

	DownloadHandler(AppContext manager) {
		this.manager = manager;
	}

	@Override
	public void handleMessage(Message msg) {
		int state = msg.what;
		boolean paused = manager.paused;
		// Locating is started visible only when the manager is not paused.
		boolean visible = !manager.paused;
		if (state == NaviConfig.RESULT_EMPTY) {
			manager.loadNaviData();
			manager.startLocating(visible,
					new MapStateCallback(this, state));
		} else {
			if (state == NaviConfig.STATUS_DONE) {
				PopupManager pm = PopupManager.getInstance();
				// For this state msg.obj must be an Integer.
				pm.updateProgress((Integer) msg.obj);
			}
			EvvaVioListener cb = manager.callback;
			if (cb != null) {
				cb.onMapStateChanged(manager.activity, state);
			}
		}
	}
}
