/*
 * Applies a picked start or end point to the route: on an OK result it builds a setStartEndPoint
 * params set that pairs the new point with the other end kept in PageManager. PageManager parses
 * it and refreshes the trip mode, and NaviController is reset. The code then picks an indoor or
 * outdoor map from the resulting endpoint types and either reopens the owner's page for the new
 * map type or runs the params inside the page already shown.
 */
package com.evvavio.mapstate;

import com.velsanix.map.interfaces.MapActionListener;
import com.velsanix.map.interfaces.MapParams;
import com.velsanix.map.interfaces.MapType;
import com.velsanix.map.interfaces.PageManager;
import com.velsanix.map.interfaces.UserTrackingMode;
import com.evvavio.navi.NaviController;

class SetStartEndPointCallback extends MapActionListener {
    final RouteState owner;

    SetStartEndPointCallback(RouteState owner) {
        this.owner = owner;
    }

    @Override
    public void onStop(MapParams params) {
        String retVal = (String)params.get("retVal");
        if (retVal.equals("OK")) {
            String pointType = (String)params.get("pointType");
            // lon and lat are parsed from their string forms, so a number or a numeric string both
            // work; floorId, name and arealType use String.valueOf, which turns a missing value
            // into the text null, while a missing address becomes empty.
            Double lon = Double.parseDouble(params.get("lon").toString());
            Double lat = Double.parseDouble(params.get("lat").toString());
            String floorId = String.valueOf(params.get("floorId"));
            String name = String.valueOf(params.get("name"));
            String address = params.getString("address", "");
            String arealType = String.valueOf(params.get("arealType"));
            PageManager mapController = PageManager.getInstance();
            MapParams paramsEx = new MapParams();
            paramsEx.action = "setStartEndPoint";
            paramsEx.put("arealType", arealType);
            paramsEx.put("pointType", pointType);
            String startPosMode;
            // Only the exact value startPoint replaces the start; every other pointType replaces
            // the target and keeps the stored start.
            if (pointType.equals("startPoint")) {
                // The reused variable holds the new point's position mode, read from startPosMode
                // or targetPosMode depending on the side being set, and defaults to empty.
                startPosMode = (String)params.get("startPosMode");
                if (startPosMode == null) {
                    startPosMode = "";
                }

                paramsEx.put("startLon", lon);
                paramsEx.put("startLat", lat);
                paramsEx.put("startFloorId", floorId);
                paramsEx.put("startName", name);
                paramsEx.put("startAddress", address);
                paramsEx.put("startPoiType", arealType);
                paramsEx.put("startPosMode", startPosMode);
                paramsEx.put("targetLon", mapController.targetLon);
                paramsEx.put("targetLat", mapController.targetLat);
                paramsEx.put("targetFloorId", mapController.targetFloorId);
                paramsEx.put("targetName", mapController.targetName);
                paramsEx.put("targetAddress", mapController.targetAddress);
                paramsEx.put("targetPoiType", mapController.targetType);
                paramsEx.put("targetPosMode", mapController.targetPosMode);
            } else {
                startPosMode = (String)params.get("targetPosMode");
                if (startPosMode == null) {
                    startPosMode = "";
                }

                paramsEx.put("startLon", mapController.startLon);
                paramsEx.put("startLat", mapController.startLat);
                paramsEx.put("startFloorId", mapController.startFloorId);
                paramsEx.put("startName", mapController.startName);
                paramsEx.put("startAddress", mapController.startAddress);
                paramsEx.put("startPoiType", mapController.startType);
                paramsEx.put("startPosMode", mapController.startPosMode);
                paramsEx.put("targetLon", lon);
                paramsEx.put("targetLat", lat);
                paramsEx.put("targetFloorId", floorId);
                paramsEx.put("targetName", name);
                paramsEx.put("targetAddress", address);
                paramsEx.put("targetPoiType", arealType);
                paramsEx.put("targetPosMode", startPosMode);
            }

            mapController.parseRouteParams(paramsEx);
            mapController.updateTripMode();
            NaviController nc = NaviController.getInstance();
            nc.reset();

            MapType nextType;
            // These fields are read after parseRouteParams, so they reflect the endpoints just
            // set; both must be indoor for an indoor map. For example, an indoor start with an
            // outdoor target gives the outdoor map.
            if (mapController.startType.equals("indoor") && mapController.targetType.equals("indoor")) {
                nextType = MapType.DXMapTypeIndoor;
            } else {
                nextType = MapType.DXMapTypeOutdoor;
            }

            this.owner.setTrackingMode(UserTrackingMode.DXUserTrackingModeNone);
            // A change of map type needs the other page opened with the new params; with the same
            // type the params go to the current page through runInPage.
            if (this.owner.mapType != nextType) {
                this.owner.setMapType(nextType);
                mapController.openPage(this.owner.currentPageName(), paramsEx);
            } else {
                this.owner.runInPage(paramsEx);
            }

        }
    }
}
