/*
 * Turns search-bar actions into MapParams messages for MapNavigator.handleJsMessage. Clearing
 * sends goBack. Back and search both send openSearchPage with arealType set to outdoor and a
 * placeholder prompt as the keyword.
 */
package com.evvavio.views;

import com.velsanix.map.interfaces.MapParams;
import com.evvavio.api.MapNavigator;
import com.evvavio.views.component.SearchViewActionListener;

class SearchBarCallback implements SearchViewActionListener {
	final PoiSearchFragment owner;
	SearchBarCallback(PoiSearchFragment owner) {
		this.owner = owner;
	}
	@Override
	public void onClear() {
        MapParams msg = new MapParams();
        msg.action = "goBack";
        MapNavigator.getInstance().handleJsMessage(msg);
	}
	/**
	 * Builds exactly the same message as onSearch, so the back action also opens the search page.
	 */
	@Override
	public void onBack() {
        MapParams msg = new MapParams();
        msg.action = "openSearchPage";
        msg.put("arealType", "outdoor");
        msg.put("keyword", "请输入要查询目的地");
        MapNavigator.getInstance().handleJsMessage(msg);
    }

	@Override
	public void onSearch() {
        MapParams msg = new MapParams();
        msg.action = "openSearchPage";
        msg.put("arealType", "outdoor");
        msg.put("keyword", "请输入要查询目的地");
        MapNavigator.getInstance().handleJsMessage(msg);
    }
}
