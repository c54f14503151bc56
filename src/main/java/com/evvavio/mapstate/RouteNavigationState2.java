/*
 * Map state that runs a selected route as a sequence of navigation tasks. open builds the tasks
 * from the route selected in NaviController and performs the first one. Each onNavigationFinished
 * action advances to the next task through an internal page pop and NextStepCallback2, and after
 * the last task the step state resets.
 */
package com.evvavio.mapstate;

import com.velsanix.map.interfaces.DirectionMode;
import com.velsanix.map.interfaces.MapParams;
import com.velsanix.map.interfaces.MapType;
import com.velsanix.map.interfaces.PageManager;
import com.velsanix.map.interfaces.TripMode;
import com.evvavio.api.MapNavigator;
import com.evvavio.navi.NaviController;
import com.evvavio.navigation.NaviTask;
import com.evvavio.navigation.SimulateTaskFactory;
import com.evvavio.overlay.RouteGroup;

import java.util.ArrayList;
import java.util.List;

public class RouteNavigationState2 extends MapState {
    protected List<NaviTask> steps = new ArrayList();
    protected NaviTask currentStep = null;
    /**
     * -1 means no step is running; otherwise it indexes steps and matches currentStep.
     */
    protected int stepIndex = -1;

    public RouteNavigationState2() {
    }

    @Override
    public void open(MapParams params) {
        // When no route is selected yet, an indoor-to-indoor trip is started and
        // RefreshRouteListener calls prepareSteps once a route arrives; any other direction mode
        // switches to the outdoor map and pushes its page.
        if (!this.prepareSteps()) {
            PageManager pageMgr = PageManager.getInstance();
            if (pageMgr.directionMode == DirectionMode.DirectionModeIndoorToIndoor) {
                TripMode tripMode = PageManager.getInstance().tripMode;
                NaviController.getInstance().startTrip(tripMode, null, null, new RefreshRouteListener(this));
            } else {
                this.setMapType(MapType.DXMapTypeOutdoor);
                pageMgr.pushPage(this.currentPageName(), params);
            }

        }
    }

    @Override
    public void dispatchAction(MapParams params) {
        if (params.action.equals("onNavigationFinished")) {
            this.finishStep(params);
        }

        if (params.action.equals("exitNavigation")) {
            MapNavigator.getInstance().pushPageIfDifferent("MapStateRoute");
        } else {
            super.dispatchAction(params);
        }

    }

    public void finishStep(MapParams params) {
        // With 3 steps at index 1, 2 < 3 holds, so the next step follows; at index 2, 3 < 3 fails
        // and the state resets to no running step.
        if (this.stepIndex + 1 < this.steps.size()) {
            PageManager mapController = PageManager.getInstance();
            mapController.setCurrentFragmentVisible(false);
            mapController.popPageInternal(false, true, new NextStepCallback2(this, mapController));
        } else {
            this.currentStep = null;
            this.stepIndex = -1;
        }

    }

    protected boolean prepareSteps() {
        NaviController nc = NaviController.getInstance();
        RouteGroup group = nc.getSelectedItem();
        if (group == null) {
            return false;
        } else {
            this.checkVolume();
            // An empty task list leaves currentStep and stepIndex as they were, yet the method
            // still returns true because a route was selected.
            this.steps = SimulateTaskFactory.getInstance().buildTasks(group, this);
            if (this.steps.size() > 0) {
                this.currentStep = this.steps.get(0);
                this.stepIndex = 0;
                this.currentStep.perform();
            }

            return true;
        }
    }
}
