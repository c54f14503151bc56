/*
 * Turns the configured trip-mode codes into selector items in config order. Each mode code is also
 * the index into the tripModeIcons and tripModeNames arrays, so both arrays must be longer than
 * the largest code.
 */
package com.evvavio.views;

import com.velsanix.foundation.utils.MapConfig;
import com.evvavio.views.component.RouteItem;

import java.util.ArrayList;

class TripModeList extends ArrayList<RouteItem> {
    final RouteResultFragment owner;

    TripModeList(RouteResultFragment owner) {
        this.owner = owner;
        int numModes = MapConfig.getInstance().tripModes.length;
        for (int i=0; i<numModes; i++) {
            int mode = MapConfig.getInstance().tripModes[i];
            String modeIcon = MapConfig.getInstance().tripModeIcons[mode];
            String modeName = MapConfig.getInstance().tripModeNames[mode];
            add(new RouteItem(mode, modeName, modeIcon));
        }
    }
}
