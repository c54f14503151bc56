/*
 * Reports a change of transit route, with the previous one, and route clicks.
 */
package com.evvavio.views.component;

/** Pager of transit routes. */
public interface RouteSelectListener {
    void onRouteSelectionChanged(RouteInfo curItem, RouteInfo preItem);

    void onRouteClicked(RouteInfo current);
}
