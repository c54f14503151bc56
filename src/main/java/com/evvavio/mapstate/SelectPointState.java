/*
 * Opens the point selection page and chooses the indoor or outdoor variant in the same way as
 * PoiState.open. When MapConfig.indoorAmapEnabled is set, the outdoor page is used, and an indoor
 * message becomes a copy that centers the map on MapConfig.center at level 18 with tracking off.
 * Otherwise arealType picks the page, and a null message opens nothing.
 */
package com.evvavio.mapstate;

import com.velsanix.foundation.utils.MapConfig;
import com.velsanix.map.interfaces.MapParams;
import com.velsanix.map.interfaces.MapType;
import com.velsanix.map.interfaces.PageManager;
import com.velsanix.map.interfaces.UserTrackingMode;

public class SelectPointState extends MapState {

    @Override
    public void onEnter() {
        // Unlike the other states, this one sets no stateName on entry.
        pageNames.set(MapType.DXMapTypeIndoor.getCode(), "SelectPoint");
        pageNames.set(MapType.DXMapTypeOutdoor.getCode(), "AMap_Select_Point");
        mapType = MapType.DXMapTypeIndoor;
    }

    @Override
    public void open(MapParams originMsg) {
        if (originMsg == null)
            return;

        MapType newType;

        if (MapConfig.getInstance().indoorAmapEnabled) {
            String type = (String) originMsg.get("arealType");
            if (type.equals("indoor")) {
                originMsg = originMsg.copy();
                originMsg.put("type", "lookat");
                originMsg.put("lon", MapConfig.getInstance().center.lng);
                originMsg.put("lat", MapConfig.getInstance().center.lat);
                originMsg.put("level", 18);
                originMsg.put("userTrackingMode", UserTrackingMode.DXUserTrackingModeNone.getCode());
            } else {
                originMsg.copy();
            }

            newType = MapType.DXMapTypeOutdoor;
        } else {
            // Any arealType other than "indoor" chooses the outdoor page, and a missing arealType
            // throws here.
            String type = (String) originMsg.get("arealType");
            if (type.equals("indoor"))
                newType = MapType.DXMapTypeIndoor;
            else
                newType = MapType.DXMapTypeOutdoor;
        }
        setMapType(newType);
        PageManager manager = PageManager.getInstance();
        manager.pushPage(currentPageName(), originMsg);
    }
}
