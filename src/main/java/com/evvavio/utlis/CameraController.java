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
        // Drops the queued steps. When the running step ends, the queue finds no more steps and
        // reports finish.
        if (animator != null) {
            animator.clearSteps();
        }
    }

    /**
     * Takes lon before lat, while LatLng takes lat first. Without animation it pans, then zooms,
     * then calls onFinish right away. With animation it runs a queue of steps instead.
     */
    public void focusOn(double lon, double lat, int level, double rotateAngle, boolean animate, CameraCallback listener) {
        LatLng pos = new LatLng(lat, lon);
        if (animate == false) {
            map.moveCamera(CameraUpdateFactory.changeLatLng(pos));
            map.moveCamera(CameraUpdateFactory.zoomTo(level));
            if (listener != null) {
                listener.onFinish();
            }
        } else {// 动画效果
            CameraPosition camera = map.getCameraPosition();
            CameraAnimationQueue t = new CameraAnimationQueue(this, map);
            if (listener != null) {
                t.setListener(listener);
            }
            // 地图倾斜角归零
            CameraUpdate update0 = CameraUpdateFactory.changeTilt(0);
            // The tilt-reset step is always queued, so the queue is never empty and the listener
            // always gets onFinish or onCancel.
            int duration0 = 300;
            t.addStep(new CameraAnimationStep(this, update0, duration0, null));
            // 平移地图中心位置
            // 当前camera视图中心
            LatLng startGeoPos = camera.target;

            double distance = GeoMath.distanceMeters(startGeoPos.longitude, startGeoPos.latitude, lon, lat);
            // Pans only for moves over 10 meters, and zooms only when the level differs by more
            // than 0.1. Skipped steps shorten the whole animation.
            if (distance > 10) {
                CameraUpdate update1 = CameraUpdateFactory.changeLatLng(pos);
                int duration1 = 500;
                t.addStep(new CameraAnimationStep(this, update1, duration1, null));
            }

            // 放大最终的级别
            if (Math.abs(camera.zoom - level) > 0.1) {
                CameraUpdate update2 = CameraUpdateFactory.zoomTo(level);
                int duration2 = 500;
                t.addStep(new CameraAnimationStep(this, update2, duration2, null));
            }

            // 将mapController的对象正北设定为相机真实正北
            float realN = camera.bearing;
            // Folds the bearing into 0..180 as its angle from north, e.g. 270 becomes 90.
            if (realN > 180) {
                realN = 360 - realN;
            }
            double realNdgree = realN / 180.0; // [0, 1]
            if (realNdgree > 0.01) {
                CameraUpdate update3 = CameraUpdateFactory.changeBearing(0);
                // Duration scales with that angle: 90 degrees gives 0.5 and 500 ms, 180 gives 1000
                // ms. Below 0.01 (about 1.8 degrees) the rotation step is skipped.
                int duration3 = (int) (realNdgree * 1000);
                t.addStep(new CameraAnimationStep(this, update3, duration3, null));
            }
            animator = t;
            t.start();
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
            CameraAnimationQueue t = new CameraAnimationQueue(this, map);
            if (listener != null) {
                t.setListener(listener);
            }

            CameraUpdate update1 = CameraUpdateFactory.changeLatLng(pos);
            int duration1 = 350;
            t.addStep(new CameraAnimationStep(this, update1, duration1, null));

            animator = t;
            t.start();
        }
    }

    /**
     * map starts null, so this must be called before focusOn, centerOn or fitBounds.
     */
    public void setMap(AMap map2) {
        this.map = map2;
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
        // Padding is given in dp and converted to px. Any failure is printed and the camera is
        // left unchanged.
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
