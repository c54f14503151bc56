/*
 * Shortcut listener for MapPageFragment that, ignoring repeated clicks, forwards a chosen shortcut
 * to the JS side, copying its action, area type, keyword and saveStack into a MapParams.
 */
package com.evvavio.views;

import com.velsanix.foundation.utils.ShortcutItem;
import com.velsanix.map.interfaces.MapParams;
import com.evvavio.api.MapNavigator;
import com.evvavio.utlis.ViewUtils;
import com.evvavio.views.component.ShortcutListener;

class SearchResultCallback implements ShortcutListener {

    private final MapPageFragment owner;

    SearchResultCallback(MapPageFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onShortcutSelected(ShortcutItem poi) {
        if (ViewUtils.isRepeatedClick()) return;
        MapParams params = new MapParams();
        params.action = poi.action;
        params.put("arealType", poi.arealType);
        params.put("keyword", poi.keyword);
        params.put("saveStack", poi.saveStack);
        // Data type is "22" for an indoor area type in any letter case and "12" for every other
        // value, including null.
        params.put("dataType", "indoor".equalsIgnoreCase(poi.arealType) ? "22" : "12");
        MapNavigator.getInstance().handleJsMessage(params);
    }
}
