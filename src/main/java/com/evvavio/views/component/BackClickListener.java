/*
 * Forwards a tap to the owning RouteSelectView's callback as a go-back request. It does nothing
 * when no callback is set.
 */
package com.evvavio.views.component;

import android.view.View;

/**
 * RouteSelectView: 返回
 */
class BackClickListener implements View.OnClickListener {
	final RouteSelectView owner;

	BackClickListener(RouteSelectView owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		if (owner.callback != null) {
			owner.callback.onGoBack();
		}
	}
}
