// Stand-in for AMap's navigation SDK (the served release has another listener): a traffic facility event (old listener).
package com.autonavi.tbt;

public class TrafficFacilityInfo {
}
