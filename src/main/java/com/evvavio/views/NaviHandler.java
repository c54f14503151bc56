/*
 * Applies navigation events to the NaviMapFragment's views. Code 0 shows the bundle's "navi_info"
 * text in the tip view. Code 1 updates dialog progress, reports the finish to MapNavigator and may
 * reveal the arrival panel.
 */
package com.evvavio.views;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.evvavio.api.MapNavigator;

class NaviHandler extends Handler {
	final NaviMapFragment owner;

	NaviHandler(final NaviMapFragment owner) {
		this.owner = owner;
	}

	@Override
	public void handleMessage(final Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 0:
			final Bundle data = msg.getData();

			final String naviInfo = data.getString("navi_info");
			owner.naviTip.setText(naviInfo);
			break;
		case 1:
			owner.updateDialogProgress();

			MapNavigator.getInstance().notifyNavigationFinished();
			// routeState starts at -1, whose bits are all set, so this test passes while no start
			// message has replaced it.
			if ((owner.routeState & 2) != 0) {
				owner.arrivedPanel.setVisibility(View.VISIBLE);
				owner.naviButton.setText("导航结束");
			}
			break;
		}
	}
}
