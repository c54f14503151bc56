package com.evvavio.views.component;

import java.util.List;

/** Floor-by-floor route list: highlighting a floor, starting or simulating the walk. */
public interface RouteListener {
    void highlightRoute(List<FloorItem> items, int current);

    void onStartNavigation(FloorItem target);

    void onSimulateNavigation(FloorItem target);
}
