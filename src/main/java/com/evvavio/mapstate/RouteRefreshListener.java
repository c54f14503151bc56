package com.evvavio.mapstate;

import com.evvavio.navi.RouteCallback;
import com.evvavio.overlay.RouteGroupList;

/**
 * A {@code RouteCallback} listener used to fetch the current route.
 *
 */
class RouteRefreshListener implements RouteCallback {
  /**
   * Construct an instance of {@code RouteRefreshListener}.
   *
   * @param navigationState a reference to the enclosing {@code RouteNavigationState} object
   */
  RouteRefreshListener(RouteNavigationState navigationState) {
    owner = navigationState;
  }

  /**
   * Every route result re-runs owner.fetchRoute, ignoring routes and errorCode; fetchRoute reads
   * the selection from NaviController instead.
   */
  final RouteNavigationState owner;

  @Override
  public void onWalkRoute(RouteGroupList routes, int errorCode) {
    owner.fetchRoute();
  }

  @Override
  public void onSubwayRoute(RouteGroupList routes, int errorCode) {
    owner.fetchRoute();
  }

  @Override
  public void onIndoorRoute(RouteGroupList routes, int errorCode) {
    owner.fetchRoute();
  }

  /**
   * Navigation messages are ignored.
   */
  @Override
  public void onNaviMessage(String message) {

  }

  @Override
  public void onDriveRoute(RouteGroupList routes, int errorCode) {
    owner.fetchRoute();
  }

  @Override
  public void onTaxiRoute(RouteGroupList routes, int errorCode) {
    owner.fetchRoute();
  }

  @Override
  public void onBusRoute(RouteGroupList routes, int errorCode) {
    owner.fetchRoute();
  }
}
