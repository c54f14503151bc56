/*
 * Holds one queued camera update and its duration in milliseconds; the callback is stored, but the
 * queue passes itself to animateCamera instead.
 */
package com.evvavio.utlis;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;

class CameraAnimationStep {
    final CameraController owner;
    public CameraUpdate update;
    public int durationMs;
    public AMap.CancelableCallback callback;

    public CameraAnimationStep(CameraController owner, CameraUpdate update, int durationMs, AMap.CancelableCallback callback) {
        this.owner = owner;
        this.update = update;
        this.durationMs = durationMs;
        this.callback = callback;
    }
}
