/*
 * Map state for point-of-interest search: it opens the main POI page and, on request, opens the
 * text or voice search state. For each of these it registers a listener that forwards a successful
 * result as a selectPoiCallback to the current state.
 */
package com.evvavio.mapstate;

import com.velsanix.foundation.utils.MapConfig;
import com.velsanix.map.interfaces.MapParams;
import com.velsanix.map.interfaces.PageManager;
import com.evvavio.api.MapNavigator;

public class PoiSearchState extends MapState {
    public PoiSearchState() {
    }

    @Override
    public void open(MapParams params) {
        // Only when no params are given is a fresh set built with the building id; caller-supplied
        // params are pushed as they are, without bdid being added.
        if (params == null) {
            params = new MapParams();
            MapConfig config = MapConfig.getInstance();
            params.put("bdid", config.buildingId);
        }

        PageManager mapController = PageManager.getInstance();
        mapController.pushPage("MainPoiPage", params);
    }

    @Override
    public void dispatchAction(MapParams params) {
        if (params.action.equals("openSearchPage")) {
            this.openSearchPage(params);
        } else if (params.action.equals("openVoiceSearch")) {
            this.openVoiceSearch(params);
        } else {
            super.dispatchAction(params);
        }
    }

    protected void openSearchPage(MapParams params) {
        MapNavigator nav = MapNavigator.getInstance();
        // The cast assumes the navigator returns a SearchState for this page name.
        SearchState state = (SearchState)nav.openPageWithParams("MapStateSearchPage", params);
        state.registerCallback("searchPageCallback", new SearchPageCallback(this));
    }

    protected void openVoiceSearch(MapParams params) {
        MapNavigator nav = MapNavigator.getInstance();
        VoiceSearchState voiceState = (VoiceSearchState)nav.openPageWithParams("MapStateVoiceSearch", params);
        voiceState.registerCallback("voiceSearchCallback", new VoiceSearchCallback2(this));
    }
}
