/*
 * Click handler for a PoiDetailPage that hides its hint view and shows its POI detail view.
 */
package com.evvavio.views;

import android.view.View;

class SearchToggleClickListener implements View.OnClickListener {
	final PoiDetailPage owner;
	SearchToggleClickListener(PoiDetailPage owner) {
		this.owner = owner;
	}
	@Override
	public void onClick(View button) {
		owner.hintView.setVisibility(View.GONE);
		owner.poiDetailView.setVisibility(View.VISIBLE);
	}
}
