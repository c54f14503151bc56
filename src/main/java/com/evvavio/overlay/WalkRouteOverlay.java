/*
 * Draws a walking route on an AMap map and guides the user through it one instruction at a time.
 * drawRoute builds one textured polyline from the start point, every step's converted points and
 * the end point, then adds a turn marker at each step's first point plus start and end markers.
 * startNavigation builds one RouteSegmentStep per WalkStep, speaks an opening prompt and starts
 * the first one. onReady then advances to the next segment until none remain, and passes each new
 * instruction to the optional listener.
 */
package com.evvavio.overlay;

import android.content.Context;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.WalkPath;
import com.amap.api.services.route.WalkStep;
import com.velsanix.foundation.utils.BitmapCache;
import com.velsanix.map.interfaces.ReadyCallback;
import com.evvavio.utlis.CoordUtils;
import com.evvavio.utlis.DXLatLonPoint;
import com.evvavio.utlis.NaviVoicePlayer;
import com.evvavio.utlis.UiHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 步行路线覆盖物
 */
public class WalkRouteOverlay extends DXRouteOverlay implements ReadyCallback {
    /**
     * 路线折线
     */
    private PolylineOptions routeLine;
    private BitmapDescriptor walkIcon = null;
    private WalkPath walkPath;
    public NavigationListener listener = null;
    /**
     * Index into stepOverlays of the segment running now; it starts at 0 and only onReady advances
     * it.
     */
    private int currentStepIndex = 0;
    private List<RouteSegmentStep> stepOverlays;

    public WalkRouteOverlay(Context context, AMap aMap, NavigationListener listener, WalkPath walkPath, LatLonPoint start, LatLonPoint end) {
        super(context);
        this.context = context;
        this.map = aMap;
        this.walkPath = walkPath;
        this.listener = listener;
        this.startPoint = CoordUtils.toLatLng(start);
        this.endPoint = CoordUtils.toLatLng(end);
        this.stepOverlays = new ArrayList<>();
    }

    /**
     * 添加步行路线坐标
     *
     * @param walkStep
     */
    private void addStepPolyline(WalkStep walkStep) {
        // Each point is copied into a DXLatLonPoint so CoordUtils.toLatLngList can convert the
        // whole list; the results are appended to routeLine, which initRouteLine must have created
        // first.
        List<LatLonPoint> lp = walkStep.getPolyline();
        List<DXLatLonPoint> list = new ArrayList<>();
        for (int i = 0; i < lp.size(); i++) {
            LatLonPoint latLon = lp.get(i);
            DXLatLonPoint dxPoint = new DXLatLonPoint(latLon.getLatitude(), latLon.getLongitude());
            list.add(dxPoint);
        }
        ArrayList<LatLng> latlonList = CoordUtils.toLatLngList(list);

        routeLine.addAll(latlonList);
    }

    /**
     * 初始化路线折线
     */
    private void initRouteLine() {
        if (walkIcon == null) {
            walkIcon = createManIcon();
        }
        // A new PolylineOptions is made on each call, so points from an earlier drawRoute are not
        // carried over.
        routeLine = null;
        routeLine = new PolylineOptions();
        routeLine.color(getWalkColor()).width(getLineWidth());
        BitmapDescriptor bd = UiHelper.loadBitmapDescriptor("amap_route_color_texture_6_arrow.png");
        routeLine.setCustomTexture(bd);
    }

    /**
     * 将路线折线添加到地图上
     */
    private void addRouteLineToMap() {
        addPolyline(routeLine);
    }

    // 帮助函数
    private LatLonPoint getStepEndPoint(WalkStep step) {
        // Takes the last polyline point, so the step must have at least one point.
        return step.getPolyline().get(step.getPolyline().size() - 1);
    }

    private void addSegment(LatLng point1, LatLng point2) {
        routeLine.add(point1, point2);
    }

    private void addSegmentBetween(LatLonPoint from, LatLonPoint to) {
        addSegment(CoordUtils.toLatLng(from), CoordUtils.toLatLng(to));
    }

    private void addTurnMarker(WalkStep step, LatLng point) {
        addMarker(new MarkerOptions()
                .position(point)
                .title("方向:" + step.getAction()
                        + "\n道路:" + step.getRoad())
                .snippet(step.getInstruction()).visible(visible)
                .anchor(0.5f, 0.5f)
                .icon(walkIcon));
    }

    // 连接前后两个step
    private void connectSteps(WalkStep step1, WalkStep step2) {
        // A gap segment is added only when the two points are not equal; for example, if step1
        // ends exactly where step2 begins, nothing is added.
        LatLonPoint stepEnd = getStepEndPoint(step1);
        LatLonPoint nextStart = getStepStartPoint(step2);
        if (!stepEnd.equals(nextStart)) {
            addSegmentBetween(stepEnd, nextStart);
        }
    }

    private LatLonPoint getStepStartPoint(WalkStep step) {
        return step.getPolyline().get(0);
    }

    // 为每个步行步骤创建一个导航分段
    public void buildStepOverlays() {
        // Every step becomes a RouteSegmentStep that receives its converted points, its
        // instruction text, a 20 by 20 walking icon, this overlay and the map.
        List<WalkStep> steps = walkPath.getSteps();
        for (int i = 0; i < steps.size(); i++) {
            WalkStep step = steps.get(i);
            List<LatLonPoint> lp = step.getPolyline();
            List<DXLatLonPoint> list = new ArrayList<>();
            for (int j = 0; j < lp.size(); j++) {
                LatLonPoint latLon = lp.get(j);
                DXLatLonPoint dxPoint = new DXLatLonPoint(latLon.getLatitude(), latLon.getLongitude());
                list.add(dxPoint);
            }
            ArrayList<LatLng> latlonList = CoordUtils.toLatLngList(list);
            String instruction = step.getInstruction();
            RouteSegmentStep rs = new RouteSegmentStep(latlonList, instruction, BitmapCache.getInstance().getSizedBitmap("icon_walk.png", 20, 20), this, map);
            stepOverlays.add(rs);
        }
    }

    public void startNavigation() {
        // Segments are built on every call, and the list is not cleared first, so a second call
        // appends another full set after the existing ones.
        buildStepOverlays();

        //语音开始导航
        NaviVoicePlayer.getInstance().startSpeaking("开始为您导航");

        //初始化第一步
        if (stepOverlays.size() > 0) {
            // Uses currentStepIndex, which is 0 on a fresh overlay; when there are no steps, no
            // segment is started.
            RouteSegmentStep rs = stepOverlays.get(currentStepIndex);
            if (listener != null) {
                listener.onInstructionChanged(rs.instruction);
            }
            rs.start();
        }
    }

    @Override
    public void onReady() {
        // The index advances before the check, so with 3 segments the calls after segments 0 and 1
        // start segments 1 and 2, and the third call reaches 3 and ends navigation.
        currentStepIndex++;
        if (currentStepIndex < stepOverlays.size()) {
            RouteSegmentStep rs = stepOverlays.get(currentStepIndex);
            if (listener != null) {
                listener.onInstructionChanged(rs.instruction);
            }
            rs.start();
        } else {//到达最后一步
            if (listener != null) {
                listener.onInstructionChanged("到达目的地，导航结束");
            }
            NaviVoicePlayer.getInstance().startSpeaking("到达目的地，导航结束");
            if (listener != null) {
                listener.onNavigationFinished();
            }
        }
    }

    /**
     * 绘制路线
     */
    public void drawRoute() {
        // routeLine is rebuilt first. Any exception while reading steps or adding markers is
        // caught and printed, and the line is then never added to the map.
        initRouteLine();
        try {
            List<WalkStep> walkPaths = walkPath.getSteps();

            /**起点处添加一段连接线*/
            routeLine.add(this.startPoint);

            // Points go in the order start point, each step's points, end point, which gives one
            // continuous line.
            for (int i = 0; i < walkPaths.size(); i++) {
                WalkStep oldStep = walkPaths.get(i);
                addTurnMarker(oldStep, CoordUtils.toLatLng(oldStep.getPolyline().get(0)));
                addStepPolyline(oldStep);
            }

            /**终点处添加一段连接线*/
            routeLine.add(this.endPoint);

            addStartEndMarkers();
            addRouteLineToMap();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

}
