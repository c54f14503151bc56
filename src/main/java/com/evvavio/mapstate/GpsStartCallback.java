/*
 * Receives the result of the positioning start that RouteState requests when navigation begins. On
 * code 0 it passes the stored route request to PageManager and opens the navigation state; codes 1
 * to 3 send the host a message describing the GPS problem.
 */
package com.evvavio.mapstate;

import com.velsanix.map.interfaces.MapParams;
import com.velsanix.map.interfaces.PageManager;
import com.soldalix.StatusCallback;
import com.evvavio.api.MapNavigator;

class GpsStartCallback implements StatusCallback {
    final RouteState owner;

    private final MapParams request;
    GpsStartCallback(final RouteState owner, final MapParams msg) {
        this.owner = owner;
        request = msg;
    }

    @Override
    public void onResultCode(int code) {
        // Any code other than 0 to 3 is ignored, so nothing opens and nothing is reported.
        if (code == 0) {

            // 发送消息给状态机，使其跳转到下一页面
            PageManager.getInstance().parseRouteParams(request);
            MapNavigator.getInstance().openPage("MapStateNavi");
        } else if (code == 1) {
            MapNavigator.getInstance().sendToHost(0, "GPS模块没有初始化");
        } else if (code == 2) {
            MapNavigator.getInstance().sendToHost(0, "没有打开GPS");
        } else if (code == 3) {
            MapNavigator.getInstance().sendToHost(0, "没有获得GPS定位权限");
        }
    }
}
