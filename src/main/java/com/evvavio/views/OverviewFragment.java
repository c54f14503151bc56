package com.evvavio.views;

import com.velsanix.map.interfaces.MapParams;
import com.evvavio.navi.NaviController;

/**
 * Drive simulation page: the drive navigation page driven by the emulator.
 */
public class OverviewFragment extends SearchFragment {
    @Override
    public void dispatchMessage(MapParams call) {
        if (call.action.equals("startSimulate")) {
            this.routeState = (Integer) call.get("routeState");
            resetNavigationView();
            NaviController.getInstance().beginNavi(2, new NaviStateCallback(this));
        }
    }
}
