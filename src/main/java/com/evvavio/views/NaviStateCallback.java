package com.evvavio.views;

import com.evvavio.api.MapNavigator;
import com.evvavio.navi.NaviStateListener;

/**
 * Success and failure act the same: finishing is reported first, then refreshState runs only when
 * routeState has the bit with value 2 set.
 */
class NaviStateCallback implements NaviStateListener {
	final OverviewFragment host;
	
	NaviStateCallback(OverviewFragment host) { this.host = host; }
	
    @Override
    public void onNaviStart() {
        MapNavigator.getInstance().notifyNavigationFinished();
        SearchFragment fragment = host;
        if ((fragment.routeState & 2) != 0) {
        	fragment.refreshState();
        }
    }
    
    @Override
    public void onNaviStop() {
        MapNavigator.getInstance().notifyNavigationFinished();
        SearchFragment fragment = host;
        if ((fragment.routeState & 2) != 0) {
        	fragment.refreshState();
        }
    }
	
}
