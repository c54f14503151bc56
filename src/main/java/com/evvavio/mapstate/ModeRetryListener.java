package com.evvavio.mapstate;

import com.evvavio.navi.RouteCallback;
import com.evvavio.overlay.RouteGroupList;

/**
 * A route callback which will attempt to switch the map state using
 * the provided mode.
 */
class ModeRetryListener implements RouteCallback {
  /**
   * Construct an instance of {@code ModeRetryListener}.
   *
   * @param state a reference to the enclosing {@code RouteNavigationState}
   */
  ModeRetryListener(RouteNavigationState state) {
    owner = state;
  }

  /**
   * Each callback reads owner.currentMode when the route arrives, not when this listener was
   * created.
   */
  final RouteNavigationState owner;

  @Override
  public void onWalkRoute(RouteGroupList routes, int errorCode) {
    // routes and errorCode are ignored, and a false result from switchMode is discarded, so there
    // is no further retry.
    owner.switchMode(owner.currentMode);
  }

  @Override
  public void onSubwayRoute(RouteGroupList routes, int errorCode) {
    owner.switchMode(owner.currentMode);
  }

  @Override
  public void onIndoorRoute(RouteGroupList routes, int errorCode) {
    owner.switchMode(owner.currentMode);
  }

  @Override
  public void onNaviMessage(String message) {
    // Unused
  }

  @Override
  public void onDriveRoute(RouteGroupList routes, int errorCode) {
    owner.switchMode(owner.currentMode);
  }

  @Override
  public void onTaxiRoute(RouteGroupList routes, int errorCode) {
    owner.switchMode(owner.currentMode);
  }

  @Override
  public void onBusRoute(RouteGroupList routes, int errorCode) {
    owner.switchMode(owner.currentMode);
  }
}
