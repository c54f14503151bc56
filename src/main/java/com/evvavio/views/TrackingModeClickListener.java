/*
 * Click listener for MapPageFragment that, unless ViewUtils flags a repeated click, sends a
 * changeUserTrackingMode action with no extra values to the JS side.
 */
package com.evvavio.views;

import android.view.View;

import com.velsanix.map.interfaces.MapParams;
import com.evvavio.api.MapNavigator;
import com.evvavio.utlis.ViewUtils;

class TrackingModeClickListener implements View.OnClickListener {

    private final MapPageFragment owner;

    TrackingModeClickListener(MapPageFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        if (ViewUtils.isRepeatedClick()) return;
        MapParams params = MapParams.forAction("changeUserTrackingMode");
        MapNavigator.getInstance().handleJsMessage(params);
    }
}
