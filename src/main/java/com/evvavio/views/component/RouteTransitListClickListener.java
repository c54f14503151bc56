/*
 * Click handler tied to a DXRouteTransitListView whose onClick takes no action.
 */
package com.evvavio.views.component;

import android.view.View;

class RouteTransitListClickListener implements View.OnClickListener {
    final DXRouteTransitListView listView;

    RouteTransitListClickListener(DXRouteTransitListView listView) {
        this.listView = listView;
    }

    @Override
    public void onClick(View clickedView) {
    }
}
