/*
 * Click handler that first stops all navigation through the shared NaviController. It then asks
 * MapNavigator to push the MapStatePoi page if that page differs from the current one.
 */
package com.evvavio.views;

import android.view.View;

import com.evvavio.api.MapNavigator;
import com.evvavio.navi.NaviController;

class MapStateClickListener implements View.OnClickListener {
    final SearchFragment owner;
    MapStateClickListener(SearchFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        NaviController.getInstance().stopAll();
        MapNavigator.getInstance().pushPageIfDifferent("MapStatePoi");
    }
}
