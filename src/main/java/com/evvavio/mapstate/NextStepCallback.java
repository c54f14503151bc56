package com.evvavio.mapstate;

import com.velsanix.map.interfaces.MapActionListener;
import com.velsanix.map.interfaces.MapParams;
import com.velsanix.map.interfaces.PageManager;

class NextStepCallback extends MapActionListener {
  /**
   * Constructs an instance of {@code NextStepCallback}.
   *
   * @param state a reference to the enclosing {@code RouteNavigationState}
   * @param pageMgr a reference to the {@code PageManager} instance
   */
  NextStepCallback(RouteNavigationState state, PageManager pageMgr) {
    super();

    mapController = pageMgr;
    owner = state;
  }

  final RouteNavigationState owner;
  private final PageManager mapController;

  @Override
  public void onStop(MapParams params) {
    // Pre-increment moves to the next step. This relies on advanceStep having checked stepIndex +
    // 1 < size; if routeSteps shrank meanwhile, get throws.
    owner.currentStep = owner.routeSteps.get(++owner.stepIndex);
    owner.currentStep.perform();

    // Returns from the popped page only after the next step has started.
    mapController.goBack();
  }
}
