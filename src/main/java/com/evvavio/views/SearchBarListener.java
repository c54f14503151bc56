/*
 * Turns search bar actions into MapNavigator messages. Clearing sends "goBack". Back and search
 * both send the same openSearchPage request, with an outdoor area type and a fixed placeholder
 * keyword.
 */
package com.evvavio.views;

import com.velsanix.map.interfaces.MapParams;
import com.evvavio.api.MapNavigator;
import com.evvavio.views.component.SearchViewActionListener;

class SearchBarListener implements SearchViewActionListener {

    SearchBarListener(PoiDetailPage page) {
        this.page = page;
    }

    final PoiDetailPage page;

    @Override
    public void onClear() {
        MapParams params = new MapParams();
        params.action="goBack";
        MapNavigator.getInstance().handleJsMessage(params);
    }

    @Override
    public void onBack() {
        MapParams params = new MapParams();
        params.action = "openSearchPage";
        params.put("arealType","outdoor");
        params.put("keyword","请输入要查询目的地");
        MapNavigator.getInstance().handleJsMessage(params);
    }

    @Override
    public void onSearch() {
        MapParams params = new MapParams();
        params.action = "openSearchPage";
        params.put("arealType","outdoor");
        params.put("keyword","请输入要查询目的地");
        MapNavigator.getInstance().handleJsMessage(params);
    }
}
