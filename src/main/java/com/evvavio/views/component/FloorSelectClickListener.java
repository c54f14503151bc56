/*
 * On tap, selects the floor whose name was captured when the listener was built, then tells the
 * view its index changed. notifyIndexChanged runs only after selectFloor returns.
 */
package com.evvavio.views.component;

import android.view.View;

class FloorSelectClickListener implements View.OnClickListener {
    final IndoorFloorSwitchView view;
    private final String floorName;

    FloorSelectClickListener(IndoorFloorSwitchView view, String floorName) {
        this.view = view;
        this.floorName = floorName;
    }

    @Override
    public void onClick(View clickedView) {
        this.view.selectFloor(floorName);
        this.view.notifyIndexChanged();
    }

}
