/*
 * Callback for a PoiDetailPage that switches the page's user tracking mode to none when tracking
 * is reset.
 */
package com.evvavio.views;

import com.velsanix.map.interfaces.UserTrackingMode;

class JsMessageListener implements SimpleCallback {
    private final PoiDetailPage owner;

    JsMessageListener(PoiDetailPage owner) {
        this.owner = owner;
    }

    @Override
    public void onTrackingReset() {
        owner.setTrackingMode(UserTrackingMode.DXUserTrackingModeNone);
    }
}
