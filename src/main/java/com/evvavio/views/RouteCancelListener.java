/*
 * Exit handling for NaviPanel: showExitDialog pushes the "MapStateRoute" page instead of showing a
 * dialog, and an exit request closes the owning panel.
 */
package com.evvavio.views;

import android.content.Context;

import com.evvavio.api.MapNavigator;
import com.evvavio.views.component.NaviExitDialog;

class RouteCancelListener extends NaviExitDialog {
	final NaviPanel owner;

	RouteCancelListener(final NaviPanel owner) {
		this.owner = owner;
	}

	@Override
	public void showExitDialog(final Context context) {
		MapNavigator.getInstance().pushPageIfDifferent("MapStateRoute");
	}

	@Override
	public void onNaviExitRequested() {
		owner.close();
	}
}
