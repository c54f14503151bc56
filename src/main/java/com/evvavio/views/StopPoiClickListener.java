/*
 * Click handler for the arrival panel's close icon: it stops everything in NaviController first,
 * then asks MapNavigator to push the "MapStatePoi" page.
 */
package com.evvavio.views;

import android.view.View;

import com.evvavio.api.MapNavigator;
import com.evvavio.navi.NaviController;

class StopPoiClickListener implements View.OnClickListener {
	final NaviMapFragment owner;

	StopPoiClickListener(final NaviMapFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(final View v) {
		NaviController.getInstance().stopAll();
		MapNavigator.getInstance().pushPageIfDifferent("MapStatePoi");
	}
}
