package com.evvavio.views;

import com.evvavio.api.MapNavigator;
import com.evvavio.navi.NaviStateListener;

/**
 * Only success resets the navigation view, before reporting completion. Both outcomes refresh only
 * when bit value 2 is set in routeState.
 */
class NaviRecoveryCallback implements NaviStateListener {
	final OverlayEventListener parent;
	
	NaviRecoveryCallback(OverlayEventListener parent) { this.parent = parent; }
	
    @Override
    public void onNaviStart() {
        parent.navigation.resetNavigationView();
        MapNavigator.getInstance().notifyNavigationFinished();
        if ((parent.navigation.routeState & 2) != 0) {
           parent.navigation.refreshState();
        }
    }
    
    @Override
    public void onNaviStop() {
    	MapNavigator.getInstance().notifyNavigationFinished();
        if ((parent.navigation.routeState & 2) != 0) {
           parent.navigation.refreshState();
        }
    }
	
}
