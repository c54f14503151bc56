/*
 * Forwards a tap to the owning RouteSelectView's callback as a request to choose the end point. It
 * does nothing when no callback is set.
 */
package com.evvavio.views.component;

import android.view.View;

/**
 * RouteSelectView: 选择终点
 */
class EndPointClickListener implements View.OnClickListener {
	final RouteSelectView owner;

	EndPointClickListener(RouteSelectView owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		if (owner.callback != null) {
			owner.callback.onSetEndPoint();
		}
	}
}
