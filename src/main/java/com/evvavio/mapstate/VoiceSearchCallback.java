/*
 * Completes SearchState's voice search. On retVal "OK" it builds a showPois message that carries
 * only arealType and keyword, with no result list, and posts it to the page MapNavigator reports
 * as current; other results are dropped.
 */
package com.evvavio.mapstate;

import com.velsanix.map.interfaces.MapActionListener;
import com.velsanix.map.interfaces.MapParams;
import com.evvavio.api.MapNavigator;

class VoiceSearchCallback extends MapActionListener {
    final SearchState owner;

    VoiceSearchCallback(SearchState owner) {
        this.owner = owner;
    }

    @Override
    public void onStop(MapParams retVal) {
        if (((String)retVal.get("retVal")).equals("OK")) {
            MapParams msg = MapParams.forAction("showPois");
            msg.put("arealType", retVal.get("arealType"));

            msg.put("keyword", retVal.get("keyword"));
            MapNavigator.getInstance().getCurrentPage().postMessage(msg);
        }
    }
}
