/*
 * Turns a tap on the POI detail view into a "takeToThere" request from the user's position to the
 * selected outdoor POI, and hands it to MapNavigator as a message.
 */
package com.evvavio.views.component;

import android.view.View;

import com.velsanix.map.interfaces.MapParams;
import com.evvavio.api.MapNavigator;
import com.evvavio.utlis.ViewUtils;

//导航到这里
class PoiDetailNavigateListener implements View.OnClickListener {
    final DXPoiDetailView detailView;

    PoiDetailNavigateListener(DXPoiDetailView view) {
        this.detailView = view;
    }

    @Override
    public void onClick(View view) {
        // Clicks that ViewUtils judges repeated are dropped, so one tap sends one request.
        if (!ViewUtils.isRepeatedClick()) {
            MapParams params = new MapParams();
            params.action = "takeToThere";
            params.put("startPosMode", "myPosition");
            params.put("endPosMode", "");
            params.put("targetFloorId", "");
            // Coordinates, name and address come from the detail view's selected POI, which must
            // be non-null when clicked.
            params.put("targetLon", this.detailView.selectedPoi.point.lng);
            params.put("targetLat", this.detailView.selectedPoi.point.lat);
            params.put("targetName", this.detailView.selectedPoi.title);
            params.put("targetAddress", this.detailView.selectedPoi.address);
            params.put("targetPoiType", "outdoor");
            MapNavigator.getInstance().handleJsMessage(params);
        }
    }
}
