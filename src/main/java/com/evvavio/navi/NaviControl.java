/*
 * Contract for delivering or cancelling a planned route and for reporting when navigation starts
 * and stops.
 */
package com.evvavio.navi;

import com.evvavio.overlay.RouteGroupList;

public interface NaviControl {
    void startRoute(RouteGroupList groupList);

    void cancelRoute(String reason);

    void notifyNaviStart();

    void notifyNaviStop();
}
