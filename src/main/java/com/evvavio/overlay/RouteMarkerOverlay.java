/*
 * Draws one calculated navigation path as a single polyline with start and end markers. The
 * constructor takes the endpoints from the first and last path coordinates. addToMap then builds
 * the polyline from every coordinate, using the inherited width and the current transparency.
 * setAlpha and setZIndex restyle lines that are already drawn.
 */
package com.evvavio.overlay;

import android.content.Context;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.NaviLatLng;

import java.util.List;

/**
 * Draws one calculated navigation path (drive, walk, taxi) as a polyline with start and end markers.
 */
public class RouteMarkerOverlay extends DXRouteOverlay {
    private final AMapNaviPath path;
    private float alpha = 1.0f;

    public RouteMarkerOverlay(Context context, AMap map, AMapNaviPath path) {
        super(context);
        this.map = map;
        this.path = path;
        List<NaviLatLng> coords = path.getCoordList();
        // An empty coordinate list leaves startPoint null, and that makes addToMap return without
        // drawing anything.
        if (!coords.isEmpty()) {
            startPoint = toLatLng(coords.get(0));
            endPoint = toLatLng(coords.get(coords.size() - 1));
        }
    }

    private static LatLng toLatLng(NaviLatLng p) {
        return new LatLng(p.getLatitude(), p.getLongitude());
    }

    public void addToMap() {
        if (startPoint == null) {
            return;
        }
        PolylineOptions options = new PolylineOptions().width(routeWidth).transparency(alpha);
        for (NaviLatLng p : path.getCoordList()) {
            options.add(toLatLng(p));
        }
        addPolyline(options);
        addStartEndMarkers();
        // The markers take the inherited visibility flag, so an overlay hidden before drawing also
        // starts with hidden markers.
        setMarkersVisible(visible);
    }

    public void setAlpha(float alpha) {
        this.alpha = alpha;
        // Stores the value for later addToMap calls and also applies it at once to every polyline
        // already added.
        for (Polyline line : polylines) {
            line.setTransparency(alpha);
        }
    }

    public void setZIndex(float zIndex) {
        setPolylineZIndex(zIndex);
    }
}
