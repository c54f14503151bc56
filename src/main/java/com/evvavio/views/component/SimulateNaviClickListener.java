/*
 * Opens the "MapStateSimulateNavi" page through the shared MapNavigator on click, and matches
 * NaviStartClickListener except for the target page.
 */
package com.evvavio.views.component;

import android.view.View;

import com.velsanix.map.interfaces.PageManager;
import com.evvavio.api.MapNavigator;

//开启模拟导航
class SimulateNaviClickListener implements View.OnClickListener {
    final DXSubwayRouteTransitListView subwayRouteView;

    SimulateNaviClickListener(DXSubwayRouteTransitListView view) {
        this.subwayRouteView = view;
    }

    @Override
    public void onClick(View view) {
        PageManager.getInstance();
        MapNavigator.getInstance().openPage("MapStateSimulateNavi");
    }
}
