/*
 * Search fragment for simulated walking navigation. A startSimulate message stores routeState and
 * starts walking navigation with a SecondaryOverlayListener. Pausing sets active, and stopping
 * clears it and stops all navigation. Resuming clears active and runs checkRouteState. When the
 * fragment is neither active nor unready, that check reports navigation finished and finishes it
 * if routeState has bit value 2.
 */
package com.evvavio.views;

import com.velsanix.map.interfaces.MapParams;
import com.evvavio.api.MapNavigator;
import com.evvavio.navi.NaviController;

public class SimulateFragment extends SearchFragment {
 
	protected boolean active = false;
    protected boolean ready = false;
    /**
     * Returns early while paused or before ready is set. For example, a routeState of 2 with ready
     * true and active false both notifies MapNavigator and finishes navigation.
     */
    protected void checkRouteState() {
        if (active) return;
        if (!ready) return;

        MapNavigator.getInstance().notifyNavigationFinished();

        if ((routeState&2) != 0) {
            this.finishNavigation();
        }
    }

    @Override
    protected void pauseTracking() {
        active = true;
    }

    @Override
    protected void stopTracking() {
        active = false;
        NaviController.getInstance().stopAll();
    }

    /**
     * active is cleared before the check so that checkRouteState does not return early on it.
     */
    @Override
    protected void startTracking() {
        active = false;
        checkRouteState();
    }
	@Override
	public void dispatchMessage(MapParams call) {
		if (call.action.equals("startSimulate")) {
			this.routeState = (Integer) call.get("routeState");
			NaviController.getInstance().startWalkNavi(new SecondaryOverlayListener(this));
		}
	}
	@Override
	public void onPause() {
		super.onPause();
	}
	@Override
	public void onResume() {
		super.onResume();
	}
}
