/*
 * Search fragment that reacts only to a startNavigation message. It stores the message's
 * routeState and starts walking navigation with an OverlayEventListener bound to itself.
 */
package com.evvavio.views;

import com.velsanix.map.interfaces.MapParams;
import com.evvavio.navi.NaviController;

public class NavigationFragment extends SearchFragment {

	@Override
	public void dispatchMessage(MapParams call) {
		if (call.action.equals("startNavigation")) {
			this.routeState = (Integer) call.get("routeState");
			NaviController.getInstance().startWalkNavi(new OverlayEventListener(this));
		}
	}
}
