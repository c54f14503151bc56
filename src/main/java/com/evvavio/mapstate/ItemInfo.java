/*
 * Runs when a map action stops. It reads a "bdid" string from the params and, if that string is
 * non-empty, asks the shared AppContext to launch that building.
 */
package com.evvavio.mapstate;

import com.evvavio.api.AppContext;
import com.velsanix.map.interfaces.MapActionListener;
import com.velsanix.map.interfaces.MapParams;

/**
 * 建筑列表页选中一栋建筑后回调: 按返回的 bdid 加载该建筑
 */
class ItemInfo extends MapActionListener {
    final MainMapState owner;

    ItemInfo(MainMapState owner) {
        this.owner = owner;
    }

    @Override
    public void onStop(MapParams params) {
        // Null params, or a missing, null or empty bdid, makes the call do nothing. The cast
        // assumes that any value stored under "bdid" is a String.
        String bdid = params == null ? null : (String) params.get("bdid");
        if (bdid != null && bdid.length() > 0) {
            AppContext.getInstance().launchBuilding(bdid);
        }
    }
}
