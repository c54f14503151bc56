package com.evvavio.views.component;

/** Route selector head: trip mode tabs, end points, back and refresh. */
public interface RouteSelectListener2 {
    void onTripModeSelected(RouteItem item);

    void onGoBack();

    void refreshRoutes();

    void onSetStartPoint();

    void onSetEndPoint();
}
