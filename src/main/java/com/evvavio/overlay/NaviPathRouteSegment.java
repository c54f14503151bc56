/*
 * Navigation route segment that also carries lastIndex and naviPath2 into its copies.
 */
package com.evvavio.overlay;

import com.amap.api.navi.model.AMapNaviPath;

public class NaviPathRouteSegment extends NaviRouteSegment {
    private static final long serialVersionUID = 501279062800652831L;
    public int lastIndex = -1;
    public AMapNaviPath naviPath2;

    @Override
    public RouteSegment2 copy() {
        NaviPathRouteSegment copy = new NaviPathRouteSegment();
        copyTo(copy);
        // copyTo skips these two fields, so they are set here.
        copy.lastIndex = lastIndex;
        copy.naviPath2 = naviPath2;
        return copy;
    }
}
