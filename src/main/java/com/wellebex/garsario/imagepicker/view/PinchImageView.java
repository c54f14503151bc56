/*
 * The scale detector sees every touch first. Each scale step is clamped so the total stays between
 * 1x and 4x, and is added to a pending matrix around the fingers' focus point. apply() merges the
 * pending matrix into the image matrix and clears it. When the scale drops back to about 1, it
 * instead drops every transform and returns to FIT_CENTER. One-finger moves while zoomed add
 * translations the same way, and the parent is stopped from intercepting touches while zoomed.
 */
package com.wellebex.garsario.imagepicker.view;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * A preview picture that zooms with two fingers (1x to 4x, around the fingers) and pans while
 * zoomed; back at 1x it fits the view again.
 */
public class PinchImageView extends ImageView {

    private final Matrix matrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private float scale = 1f;
    private float lastX, lastY;

    public PinchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // For example, at scale 3 a detector factor of 2 is cut to 4/3, ending exactly at
                // 4.
                float factor = Math.max(1f / scale, Math.min(detector.getScaleFactor(), 4f / scale));
                scale *= factor;
                matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                apply();
                return true;
            }
        });
    }

    private void apply() {
        // The small tolerance absorbs float drift from repeated multiplication, so zooming fully
        // out snaps back to fit.
        if (scale <= 1.001f) {
            scale = 1f;
            matrix.reset();
            setScaleType(ScaleType.FIT_CENTER);
        } else {
            setScaleType(ScaleType.MATRIX);
            Matrix m = new Matrix(getImageMatrix());
            m.postConcat(matrix);
            setImageMatrix(m);
            matrix.reset();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        if (event.getActionMasked() == MotionEvent.ACTION_POINTER_UP && event.getPointerCount() == 2) {
            // When one of two fingers lifts, the pan anchor moves to the finger that stays down,
            // so the next move does not jump.
            int keep = event.getActionIndex() == 0 ? 1 : 0;
            lastX = event.getX(keep);
            lastY = event.getY(keep);
        }
        if (event.getPointerCount() == 1 && scale > 1f) {
            if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
                matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                apply();
            }
            lastX = event.getX();
            lastY = event.getY();
        }
        getParent().requestDisallowInterceptTouchEvent(scale > 1f);
        return true;
    }
}
