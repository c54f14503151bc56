/*
 * Passes the tapped view's Integer tag to the owner's selectItem. A missing or non-Integer tag
 * throws.
 */
package com.evvavio.views.component;

import android.view.View;

/**
 * RouteSelectView: 选中一种出行方式 (tag 为其序号)
 */
class ItemClickListener implements View.OnClickListener {
	final RouteSelectView owner;

	ItemClickListener(RouteSelectView owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.selectItem((Integer) v.getTag());
	}
}
