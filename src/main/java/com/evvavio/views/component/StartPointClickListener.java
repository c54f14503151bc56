/*
 * Asks the route selector's callback to let the user choose a start point.
 */
package com.evvavio.views.component;

import android.view.View;

/**
 * RouteSelectView: 选择起点
 */
class StartPointClickListener implements View.OnClickListener {
	final RouteSelectView owner;

	StartPointClickListener(RouteSelectView owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		// Clicks do nothing until a callback is set.
		if (owner.callback != null) {
			owner.callback.onSetStartPoint();
		}
	}
}
