/*
 * On tap, passes the floor item of the list view's selected item to onSimulateNavigation.
 * selectedItem is read without a null check, so it must be set whenever a listener is present.
 */
package com.evvavio.views.component;

import android.view.View;

class RouteTransitFirstClickListener implements View.OnClickListener {
    final DXRouteTransitListView listView;

    RouteTransitFirstClickListener(DXRouteTransitListView listView) {
        this.listView = listView;
    }

    @Override
    public void onClick(View clickedView) {
        if(listView.selectListener != null) {
            listView.selectListener.onSimulateNavigation(listView.selectedItem.getFloorItem());
        }
    }
}
