package com.evvavio.mapstate;

import com.velsanix.map.interfaces.MapActionListener;
import com.velsanix.map.interfaces.MapParams;
import com.velsanix.map.interfaces.PageManager;

class StepStartCallback extends MapActionListener {
  /**
   * Constructs an instance of {@code StepStartCallback}.
   *
   * @param state a reference to the enclosing {@code RouteNavigationState}
   * @param pageMgr a reference to the {@code PageManager} instance
   */
  StepStartCallback(RouteNavigationState state, PageManager pageMgr) {
    super();

    mapController = pageMgr;
    owner = state;
  }

  final RouteNavigationState owner;
  private final PageManager mapController;

  @Override
  public void onStop(MapParams params) {
    // currentStep was already switched by switchMode before the pop, so this starts the new step
    // once the pop stops.
    owner.currentStep.perform();
    mapController.goBack();
  }
}
