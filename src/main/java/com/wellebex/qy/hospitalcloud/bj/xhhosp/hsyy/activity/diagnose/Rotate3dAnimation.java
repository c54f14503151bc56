/*
 * Each frame moves a Camera along Z and rotates it about Y, then shifts the matrix so the turn
 * pivots on the given center instead of the view's corner.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.diagnose;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/** Turns a view about its vertical axis through (centerX, centerY) from one angle to another, with optional depth. */
public class Rotate3dAnimation extends Animation {
    private final float from, to, centerX, centerY, depthZ;
    private final boolean reverse;
    private Camera camera;

    public Rotate3dAnimation(float fromDegrees, float toDegrees, float centerX, float centerY, float depthZ, boolean reverse) {
        this.from = fromDegrees;
        this.to = toDegrees;
        this.centerX = centerX;
        this.centerY = centerY;
        this.depthZ = depthZ;
        this.reverse = reverse;
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        camera = new Camera();
    }

    @Override
    protected void applyTransformation(float t, Transformation tr) {
        Matrix m = tr.getMatrix();
        camera.save();
        // With reverse false the depth falls from depthZ to 0 over the run; with reverse true it
        // rises from 0 to depthZ, so depthZ 300 at t 0.5 gives 150 either way.
        camera.translate(0f, 0f, reverse ? depthZ * t : depthZ * (1f - t));
        // The angle is linear in t: from 0 to 90 at t 0.25 gives 22.5 degrees.
        camera.rotateY(from + (to - from) * t);
        camera.getMatrix(m);
        camera.restore();
        // preTranslate moves the center to the origin before the camera matrix applies, and
        // postTranslate moves it back after.
        m.preTranslate(-centerX, -centerY);
        m.postTranslate(centerX, centerY);
    }
}
