/*
 * Opens a navigation page once the start dialog is dismissed. The page name is chosen from the
 * action and passed to the navigator's openPage.
 */
package com.evvavio.views;

import com.velsanix.foundation.utils.DialogDismisser;
import com.velsanix.foundation.utils.NavModeDialog;
import com.velsanix.map.interfaces.PageManager;
import com.evvavio.api.MapNavigator;

class NaviStartDialogCallback extends DialogDismisser {
	final RouteResultFragment host;
	
	NaviStartDialogCallback(RouteResultFragment host) { this.host = host; }
	
    @Override
    public void dismissDialog(NavModeDialog dialog, int action) {
        super.dismissDialog(dialog, action);
        PageManager.getInstance();
        String targetPage;
        MapNavigator mapNaviInstance = MapNavigator.getInstance();
        // Only action 0 picks the simulated page; every other value, such as 1, opens
        // MapStateNavi.
        if (action == 0) {
            targetPage = "MapStateSimulateNavi";
        } else {
            targetPage = "MapStateNavi";
        }
        mapNaviInstance.openPage(targetPage); 
    }
	
}
