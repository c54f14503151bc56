/*
 * Opens the "MapStateNavi" page through the shared MapNavigator on click, whichever view fired it.
 */
package com.evvavio.views.component;

import android.view.View;

import com.velsanix.map.interfaces.PageManager;
import com.evvavio.api.MapNavigator;

class NaviStartClickListener implements View.OnClickListener {
    final DXSubwayRouteTransitListView subwayRouteView;

    NaviStartClickListener(DXSubwayRouteTransitListView view) {
        this.subwayRouteView = view;
    }

    @Override
    public void onClick(View view) {
        PageManager.getInstance();
        // The page is chosen by name; SimulateNaviClickListener makes the same call with the
        // simulation state.
        MapNavigator.getInstance().openPage("MapStateNavi");
    }
}
