/*
 * Moves an AMap camera either at once or through a CameraAnimationQueue of short steps. setMap
 * must be called before any other method, because every move reads the map field. focusOn always
 * resets the tilt, then adds pan, zoom and north-up steps only where the current camera differs
 * enough. centerOn animates a single pan. The newest queue is kept so stopAnimations can clear its
 * remaining steps.
 */
package com.evvavio.utlis;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.velsanix.foundation.utils.GeoBounds;
import com.velsanix.foundation.utils.GeoMath;

public class CameraController {
    private AMap map = null;
    private CameraAnimationQueue animator = null;

    /**
     * 停止镜头动画
     */
    public void stopAnimations() {
        // Only the remaining steps are dropped; the step already passed to animateCamera is not
        // cancelled here.
        if (animator != null) {
            animator.clearSteps();
        }
    }

    public void focusOn(double lon, double lat, int level, double rotateAngle, boolean animate, CameraCallback listener) {
        LatLng pos = new LatLng(lat, lon);
        // Without animation, the listener's onFinish runs right after both moves, before the
        // method returns.
        if (animate == false) {
            map.moveCamera(CameraUpdateFactory.changeLatLng(pos));
            map.moveCamera(CameraUpdateFactory.zoomTo(level));
            if (listener != null) {
                listener.onFinish();
            }
        } else {// 动画效果
            CameraPosition camera = map.getCameraPosition();
            CameraAnimationQueue queue = new CameraAnimationQueue(this, map);
            if (listener != null) {
                queue.setListener(listener);
            }
            // 地图倾斜角归零
            CameraUpdate tiltUpdate = CameraUpdateFactory.changeTilt(0);
            int tiltDuration = 300;
            // Tilt reset is always the first step, so the queue is never empty and start always
            // animates something.
            queue.addStep(new CameraAnimationStep(this, tiltUpdate, tiltDuration, null));
            // 平移地图中心位置
            // 当前camera视图中心
            LatLng startGeoPos = camera.target;

            double distance = GeoMath.distanceMeters(startGeoPos.longitude, startGeoPos.latitude, lon, lat);
            // A pan step is added only when GeoMath.distanceMeters reports more than 10 between
            // the current center and the target.
            if (distance > 10) {
                CameraUpdate panUpdate = CameraUpdateFactory.changeLatLng(pos);
                int panDuration = 500;
                queue.addStep(new CameraAnimationStep(this, panUpdate, panDuration, null));
            }

            // 放大最终的级别
            if (Math.abs(camera.zoom - level) > 0.1) {
                // Zoom is animated only when the current level differs from the target by more
                // than 0.1.
                CameraUpdate zoomUpdate = CameraUpdateFactory.zoomTo(level);
                int zoomDuration = 500;
                queue.addStep(new CameraAnimationStep(this, zoomUpdate, zoomDuration, null));
            }

            // 将mapController的对象正北设定为相机真实正北
            float realN = camera.bearing;
            // A bearing above 180 is folded to its distance from north, so 270 becomes 90.
            if (realN > 180) {
                realN = 360 - realN;
            }
            // The share of a half turn sets the duration: bearing 90 gives 0.5 and a 500 ms
            // rotation, and below 0.01 (about 1.8 degrees) no step is added.
            double realNdgree = realN / 180.0; // [0, 1]
            if (realNdgree > 0.01) {
                CameraUpdate bearingUpdate = CameraUpdateFactory.changeBearing(0);
                int bearingDuration = (int) (realNdgree * 1000);
                queue.addStep(new CameraAnimationStep(this, bearingUpdate, bearingDuration, null));
            }
            // The queue is stored before start so stopAnimations can reach the newest one; an
            // earlier queue is not cleared.
            animator = queue;
            queue.start();
        }
    }

    public void centerOn(double longitude, double latitude, boolean animate, CameraCallback listener) {
        LatLng pos = new LatLng(latitude, longitude);
        if (animate == false) {
            map.moveCamera(CameraUpdateFactory.changeLatLng(pos));
            if (listener != null) {
                listener.onFinish();
            }
        } else {// 动画效果
            CameraPosition camera = map.getCameraPosition();
            CameraAnimationQueue queue = new CameraAnimationQueue(this, map);
            if (listener != null) {
                queue.setListener(listener);
            }

            CameraUpdate panUpdate = CameraUpdateFactory.changeLatLng(pos);
            // A single 350 ms pan, with no tilt, zoom or bearing change.
            int panDuration = 350;
            queue.addStep(new CameraAnimationStep(this, panUpdate, panDuration, null));

            animator = queue;
            queue.start();
        }
    }

    public void setMap(AMap map) {
        this.map = map;
    }

    /**
     * 设定一个地理范围，并显示在视野内
     *
     * @param bounds
     * @param paddingLeft
     * @param paddingTop
     * @param paddingRight
     * @param paddingBottom
     */
    public void fitBounds(GeoBounds bounds, int paddingLeft, int paddingTop, int paddingRight, int paddingBottom) {
        // Padding values are converted from dp to pixels. Any exception while building the bounds
        // or animating is printed, and the camera does not move.
        try {
            LatLng minZoom = new LatLng(bounds.min.lat, bounds.min.lng);
            LatLng maxZoom = new LatLng(bounds.max.lat, bounds.max.lng);
            LatLngBounds b = new LatLngBounds(minZoom, maxZoom);
            map.animateCamera(CameraUpdateFactory.newLatLngBoundsRect(b, UiHelper.dpToPxInt(paddingLeft), UiHelper.dpToPxInt(paddingTop), UiHelper.dpToPxInt(paddingRight), UiHelper.dpToPxInt(paddingBottom)));

        } catch (Throwable ex) {
            ex.printStackTrace();
        }
    }
}
