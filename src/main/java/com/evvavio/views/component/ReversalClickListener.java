/*
 * Swaps start and destination, then asks the route selector's callback to plan routes again.
 */
package com.evvavio.views.component;

import android.view.View;

import com.velsanix.map.interfaces.PageManager;

/**
 * RouteSelectView: 起终点互换后重新规划路线
 */
class ReversalClickListener implements View.OnClickListener {
	final RouteSelectView owner;

	ReversalClickListener(RouteSelectView owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		// Without a callback nothing changes, and the swap is skipped too.
		if (owner.callback != null) {
			PageManager.getInstance().swapStartAndTarget();
			owner.callback.refreshRoutes();
		}
	}
}
