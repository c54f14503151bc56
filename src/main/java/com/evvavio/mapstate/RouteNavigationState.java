/*
 * Runs a multi-step navigation. The selected route group is turned into an ordered list of
 * NaviTask steps and the first is performed. Later steps are reached in order when navigation
 * finishes, or by jumping to the step that matches the current trip mode. routeSteps, currentStep
 * and stepIndex are shared with NextStepCallback and StepStartCallback, which perform the chosen
 * step after the current page is popped. If no route is selected yet, a trip is started and
 * RouteRefreshListener calls fetchRoute again once a route arrives.
 */
package com.evvavio.mapstate;

import com.velsanix.map.interfaces.DirectionMode;
import com.velsanix.map.interfaces.MapParams;
import com.velsanix.map.interfaces.MapType;
import com.velsanix.map.interfaces.PageManager;
import com.velsanix.map.interfaces.TripMode;
import com.soldalix.IndoorLocationManager;
import com.evvavio.navi.NaviController;
import com.evvavio.navigation.NaviTask;
import com.evvavio.navigation.NaviTaskFactory;
import com.evvavio.overlay.RouteGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Route navigation state.
 *
 */
public class RouteNavigationState extends MapState {
  protected List<NaviTask> routeSteps = new ArrayList<>();
  protected NaviTask currentStep = null;
  /**
   * A value of -1 together with a null currentStep means no step is active; otherwise currentStep
   * is routeSteps.get(stepIndex).
   */
  protected int stepIndex = -1;
  /**
   * Route id chosen in onPause; ModeRetryListener reads it to retry switchMode after a trip is
   * started.
   */
  int currentMode = -1;

  /**
   * On navigation finished
   *
   * @param params params that identify what action to do
   */
  public void onNavigationFinished(MapParams params) {
    advanceStep();
  }

  /**
   * Returns true whenever a route group is selected, even if it yields no steps; it returns false
   * only when none is selected, and then open starts a trip instead.
   */
  protected boolean fetchRoute() {
    RouteGroup selectedItem = NaviController.getInstance().getSelectedItem();
    if (null != selectedItem) {
      checkVolume();
      routeSteps = NaviTaskFactory.getInstance().buildTasks(selectedItem, this);
      if (routeSteps.size() > 0) {
        currentStep = routeSteps.get(0);
        stepIndex = 0;
        currentStep.perform();
      }

      return true;
    }

    return false;
  }

  protected boolean advanceStep() {
    // Example: with 3 steps at index 1, 2 < 3, so the page is popped and NextStepCallback moves to
    // index 2; at index 2 the state resets to no active step. Always returns true.
    if (stepIndex + 1 < routeSteps.size()) {
      PageManager mapController = PageManager.getInstance();

      mapController.setCurrentFragmentVisible(false);
      mapController.popPageInternal(
              false,
              true,
              new NextStepCallback(this, mapController));
    } else {
      currentStep = null;
      stepIndex = -1;
    }

    return true;
  }

  @Override
  public void open(MapParams params) {
    if (fetchRoute()) {

      return;
    }

    PageManager mapController = PageManager.getInstance();
    if (mapController.directionMode == DirectionMode.DirectionModeIndoorToIndoor) {
      TripMode tripMode = PageManager.getInstance().tripMode;

      NaviController.getInstance().startTrip(tripMode, null, null, new RouteRefreshListener(this));
    } else {
      setMapType(MapType.DXMapTypeOutdoor);
      mapController.pushPage(currentPageName(), params);
    }
  }

  @Override
  public void onPause() {
    if (currentStep != null && currentStep.autoStart) {
      PageManager mapController = PageManager.getInstance();
      IndoorLocationManager locationManager = IndoorLocationManager.getInstance();

      // An indoor trip mode is downgraded to walking once the user is no longer indoors.
      if (!locationManager.isIndoor() && mapController.tripMode == TripMode.TripModeTypeIndoor) {
        mapController.tripMode = TripMode.TripModeTypeWalk;
      }

      // Mode precedence: the trip mode, overridden by indoor when the user is indoors, overridden
      // in turn by AB for an indoor-target subway trip.
      currentMode = mapController.tripMode.getCode();
      if (locationManager.isIndoor()) {
        currentMode = TripMode.TripModeTypeIndoor.getCode();
      }

      if (mapController.tripMode == TripMode.TripModeTypeSubway
              && mapController.targetType.length() != 0
              && mapController.targetType.equalsIgnoreCase("indoor")
              && locationManager.isIndoor()) {
        // A subway trip to an indoor target while indoors uses the AB mode
        currentMode = TripMode.TripModeTypeAB.getCode();
      }

      // If no step matches, a new trip is started, and ModeRetryListener retries switchMode with
      // currentMode once routes come back.
      if (!switchMode(currentMode)) {
        TripMode tripMode = PageManager.getInstance().tripMode;

        NaviController.getInstance()
                .startTrip(tripMode, null, null, new ModeRetryListener(this));
      }
    }
  }

  @Override
  public void dispatchAction(MapParams params) {
    if (params.action.equals("onNavigationFinished")) {
      onNavigationFinished(params);
    } else {
      super.dispatchAction(params);
    }
  }

  /**
   * Finds the first step whose route id equals mode and makes it current only if it differs from
   * the current step in both route id and index. StepStartCallback performs it after the page is
   * popped. Returns false when no step matches or the match is already current.
   */
  protected boolean switchMode(int mode) {
    PageManager mapController = PageManager.getInstance();
    NaviTask matching = null;
    int resultIndex = -1;

    // Iterate over all routes to find the current mode
    for (int ii = 0; ii < routeSteps.size(); ++ii) {
      NaviTask ns = routeSteps.get(ii);
      if (ns.route.routeId == mode) {
        matching = ns;
        resultIndex = ii;

        break;
      }
    }

    if (matching != null
            && matching.route.routeId != currentStep.route.routeId
            && resultIndex != stepIndex) {
      currentStep = matching;
      stepIndex = resultIndex;

      mapController.setCurrentFragmentVisible(false);
      mapController.popPageInternal(
              false,
              true,
              new StepStartCallback(this, mapController));

      return true;
    }

    return false;
  }
}
