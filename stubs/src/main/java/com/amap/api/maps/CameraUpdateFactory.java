// Stand-in for AMap's 3D map SDK (a renderer; the served jar phones its servers): keeps the map state the app sets, draws nothing.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

public class CameraUpdateFactory {
    private interface Change {
        CameraPosition apply(CameraPosition c, int w, int h);
    }

    private static CameraUpdate of(final Change change) {
        return new CameraUpdate() {
            @Override
            CameraPosition apply(CameraPosition current, int width, int height) {
                return change.apply(current, width, height);
            }
        };
    }

    public static CameraUpdate changeLatLng(final LatLng target) {
        return of((c, w, h) -> new CameraPosition(target, c.zoom, c.tilt, c.bearing));
    }

    public static CameraUpdate zoomTo(final float zoom) {
        return of((c, w, h) -> new CameraPosition(c.target, Math.max(3f, Math.min(20f, zoom)), c.tilt, c.bearing));
    }

    public static CameraUpdate zoomIn() {
        return of((c, w, h) -> new CameraPosition(c.target, Math.min(20f, c.zoom + 1), c.tilt, c.bearing));
    }

    public static CameraUpdate zoomOut() {
        return of((c, w, h) -> new CameraPosition(c.target, Math.max(3f, c.zoom - 1), c.tilt, c.bearing));
    }

    public static CameraUpdate changeBearing(final float bearing) {
        return of((c, w, h) -> new CameraPosition(c.target, c.zoom, c.tilt, bearing));
    }

    public static CameraUpdate changeTilt(final float tilt) {
        return of((c, w, h) -> new CameraPosition(c.target, c.zoom, tilt, c.bearing));
    }

    public static CameraUpdate newLatLngZoom(final LatLng target, final float zoom) {
        return of((c, w, h) -> new CameraPosition(target, zoom, c.tilt, c.bearing));
    }

    /** Centres the bounds and takes the largest zoom at which they fit inside the padded view. */
    public static CameraUpdate newLatLngBoundsRect(final LatLngBounds bounds, final int left, final int right, final int top, final int bottom) {
        return of((c, w, h) -> {
            LatLng centre = new LatLng((bounds.southwest.latitude + bounds.northeast.latitude) / 2,
                    (bounds.southwest.longitude + bounds.northeast.longitude) / 2);
            double spanX = Math.max(1e-9, bounds.northeast.longitude - bounds.southwest.longitude);
            // Latitude is fitted as linear degrees, as in Projection, but AMap's own map is
            // Mercator, which stretches latitude away from the equator. For the same bounds, the
            // real SDK can therefore settle on a lower zoom than this stub.
            double spanY = Math.max(1e-9, bounds.northeast.latitude - bounds.southwest.latitude);
            double fitX = Math.max(1, w - left - right) * 360 / (256 * spanX);
            double fitY = Math.max(1, h - top - bottom) * 360 / (256 * spanY);
            float zoom = (float) (Math.log(Math.min(fitX, fitY)) / Math.log(2));
            return new CameraPosition(centre, Math.max(3f, Math.min(20f, zoom)), c.tilt, c.bearing);
        });
    }
}
