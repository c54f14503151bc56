/*
 * Click listener that holds a reference to a subway route transit list view.
 */
package com.evvavio.views.component;

import android.view.View;

class SubwayRouteListClickListener implements View.OnClickListener {
    SubwayRouteListClickListener(DXSubwayRouteTransitListView view) {
        this.subwayRouteView = view;
    }

    @Override
    public void onClick(View view) {
    }

    final DXSubwayRouteTransitListView subwayRouteView;
}
