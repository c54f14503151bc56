// Stand-in for AMap's navigation SDK (the served release has another listener): a navigation event the engine hands its listener.
package com.amap.api.navi.model;

public class AMapNaviCameraInfo {
}
