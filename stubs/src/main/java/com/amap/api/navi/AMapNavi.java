// Stand-in for AMap's navigation SDK (the served release has another listener): the navigation engine, which this host does not have.
// Route calculations are refused through the listeners' failure callback.
package com.amap.api.navi;

import android.content.Context;

import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.NaviLatLng;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AMapNavi {
    private static AMapNavi instance;
    private final List<AMapNaviListener> listeners = new ArrayList<>();

    public static synchronized AMapNavi getInstance(Context context) {
        if (instance == null) instance = new AMapNavi();
        return instance;
    }

    public void addAMapNaviListener(AMapNaviListener listener) {
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    public HashMap<Integer, AMapNaviPath> getNaviPaths() {
        return null;
    }

    public AMapNaviPath getNaviPath() {
        return null;
    }

    public int strategyConvert(boolean congestion, boolean avoidSpeed, boolean cost, boolean hightspeed, boolean multipleRoute) {
        return 0;
    }

    public boolean calculateDriveRoute(List<NaviLatLng> from, List<NaviLatLng> to, List<NaviLatLng> wayPoints, int strategy) {
        return refuse();
    }

    public boolean calculateWalkRoute(NaviLatLng from, NaviLatLng to) {
        return refuse();
    }

    // no route is ever calculated, so there is nothing to start, select or drive
    public boolean startNavi(int naviType) {
        return false;
    }

    public boolean selectRouteId(int id) {
        return false;
    }

    public void stopNavi() {
    }

    public void pauseNavi() {
    }

    public void resumeNavi() {
    }

    public void setEmulatorNaviSpeed(int speed) {
    }

    private boolean refuse() {
        AMapCalcRouteResult result = new AMapCalcRouteResult(new int[0], "navigation engine not available");
        for (AMapNaviListener l : new ArrayList<>(listeners)) l.onCalculateRouteFailure(result);
        return false;
    }
}
