/*
 * Bar-action listener for MapPageFragment that turns each button into a message for the JS side:
 * goBack for back, openSearchPage for both clear and map, and openBuildList for search. Every
 * handler first drops repeated clicks and then sends one MapParams through MapNavigator.
 */
package com.evvavio.views;

import com.velsanix.foundation.utils.MapConfig;
import com.velsanix.map.interfaces.MapParams;
import com.evvavio.api.MapNavigator;
import com.evvavio.utlis.ViewUtils;
import com.evvavio.views.component.BDListActionListener;

class MapActionCallback implements BDListActionListener {

    private final MapPageFragment owner;

    MapActionCallback(MapPageFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onBack() {
        if (ViewUtils.isRepeatedClick()) return;
        // JS回调
        MapParams params = new MapParams();
        params.action = "goBack";
        MapNavigator.getInstance().handleJsMessage(params);
    }

    @Override
    public void onClear() {
        if (ViewUtils.isRepeatedClick()) return;
        // JS回调
        MapParams params = new MapParams();
        params.action = "openSearchPage";
        // The area type follows the floor switcher: shown means indoor, hidden means outdoor.
        params.put("arealType", owner.isFloorSwitchShown() ? "indoor" : "outdoor");
        params.put("keyword", "输入要查询位置");
        MapNavigator.getInstance().handleJsMessage(params);
    }

    @Override
    public void onSearch() {
        if (ViewUtils.isRepeatedClick()) return;
        // JS回调
        MapParams params = MapParams.forAction("openBuildList");
        // The bdid value is the building id held in MapConfig at click time.
        params.put("bdid", MapConfig.getInstance().buildingId);
        MapNavigator.getInstance().handleJsMessage(params);
    }

    @Override
    public void onMap() {
        // Builds the same message as onClear, so both buttons open the search page alike.
        if (ViewUtils.isRepeatedClick()) return;
        // JS回调
        MapParams params = new MapParams();
        params.action = "openSearchPage";
        params.put("arealType", owner.isFloorSwitchShown() ? "indoor" : "outdoor");
        params.put("keyword", "输入要查询位置");
        MapNavigator.getInstance().handleJsMessage(params);
    }

}
