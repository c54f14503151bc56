/*
 * Holds one walking route segment as plain public fields: start and end points, length, reference
 * duration, road name and a list of RouteDetail sub-steps. Each getter returns its field directly,
 * so callers can read or reassign the fields either way, and the steps list starts empty rather
 * than null.
 */
package com.evvavio.overlay;

import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * 步行路段细节3
 */
public class RouteSegment3 {
    // 开始经纬度点
    public LatLonPoint startPoint;
    // 结束经纬度点
    public LatLonPoint endPoint;
    // 路段长度
    public float distance;
    // 该路段参考时间
    public long duration;
    // 路段子列表
    public List<RouteDetail> steps = new ArrayList<RouteDetail>();
    // 道路名称
    public String roadName;

    /**
     * 获取起点
     *
     * @return
     */
    public LatLonPoint getStartPoint() {
        return startPoint;
    }

    /**
     * 获取终点
     *
     * @return
     */
    public LatLonPoint getEndPoint() {
        return endPoint;
    }

    /**
     * 获取路段长度
     *
     * @return
     */
    public float getDistance() {
        return distance;
    }

    /**
     * 获取路段时长
     *
     * @return
     */
    public long getDuration() {
        return duration;
    }

    /**
     * 获取路段子列表
     */
    public List<RouteDetail> getSteps() {
        // Returns the list object itself, so adding to it changes this segment.
        return steps;
    }

    /**
     * 获取路段名称
     *
     * @return
     */
    public String getRoadName() {
        return roadName;
    }

}
