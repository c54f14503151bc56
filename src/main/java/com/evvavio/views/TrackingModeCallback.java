/*
 * Gesture callback for PoiSearchFragment; on a tracking reset, it sets the owner's user tracking
 * mode to DXUserTrackingModeNone.
 */
package com.evvavio.views;

import com.velsanix.map.interfaces.UserTrackingMode;

class TrackingModeCallback implements SimpleCallback {
	final PoiSearchFragment owner;
	TrackingModeCallback(PoiSearchFragment owner) {
		this.owner = owner;
	}
	@Override
	public void onTrackingReset() {
		owner.setTrackingMode(UserTrackingMode.DXUserTrackingModeNone);
	}
}
