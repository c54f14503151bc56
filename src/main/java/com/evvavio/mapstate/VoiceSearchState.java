/*
 * Map state that opens the voice search page with the configured building id added; the caller's
 * params must be non-null, since bdid is written into them.
 */
package com.evvavio.mapstate;

import com.velsanix.foundation.utils.MapConfig;
import com.velsanix.map.interfaces.MapParams;
import com.velsanix.map.interfaces.PageManager;

public class VoiceSearchState extends MapState {
    public VoiceSearchState() {
    }

    @Override
    public void open(MapParams params) {
        MapConfig config = MapConfig.getInstance();
        params.put("bdid", config.buildingId);
        PageManager pageMgr = PageManager.getInstance();
        pageMgr.pushPage("VoiceSearchPage", params);
    }
}
