/*
 * Plays a list of camera updates one after another on an AMap map. start animates the first step
 * and passes this queue as the callback. Each onFinish advances stepIndex and animates the next
 * step, and after the last one the optional CameraCallback gets onFinish. A cancel goes straight
 * to the listener and no further step is started.
 */
package com.evvavio.utlis;

import com.amap.api.maps.AMap;

import java.util.ArrayList;
import java.util.List;

class CameraAnimationQueue implements AMap.CancelableCallback {
    final CameraController owner;
    public List<CameraAnimationStep> steps;
    public AMap map;
    public int stepIndex;
    private CameraCallback listener;

    public CameraAnimationQueue(CameraController owner, AMap map) {
        this.owner = owner;
        this.steps = new ArrayList<CameraAnimationStep>();
        this.map = null;
        this.stepIndex = -1;
        this.listener = null;
        this.map = map;
    }

    /**
     * If the steps are cleared while one is running, the next onFinish finds no step left and
     * reports finish to the listener.
     */
    public void clearSteps() {
        steps.clear();
    }

    public void setListener(CameraCallback listener) {
        this.listener = listener;
    }

    public void addStep(CameraAnimationStep step) {
        steps.add(step);
    }

    public void start() {
        if (steps.size() > 0) {
            stepIndex = 0;
            CameraAnimationStep step = steps.get(0);
            map.animateCamera(step.update, step.durationMs, this);
        }
    }

    @Override
    public void onCancel() {
        if (listener != null) {
            listener.onCancel();
        }
    }

    @Override
    public void onFinish() {
        stepIndex++;
        if (stepIndex < steps.size()) {
            CameraAnimationStep step = steps.get(stepIndex);
            map.animateCamera(step.update, step.durationMs, this);
        } else {
            if (listener != null) {
                listener.onFinish();
            }
        }
    }
}
