package com.evvavio.utlis;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;

/**
 * One queued camera move, with its duration in milliseconds.
 */
class CameraAnimationStep {
    final CameraController owner;
    public CameraUpdate update;
    public int durationMs;
    public AMap.CancelableCallback callback;

    public CameraAnimationStep(CameraController o, CameraUpdate cu, int d, AMap.CancelableCallback callback) {
        owner = o;
        this.update = cu;
        this.durationMs = d;
        this.callback = callback;
    }
}
