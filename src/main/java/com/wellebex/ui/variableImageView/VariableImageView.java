/*
 * Clips the image to a rounded rectangle rebuilt on each draw from an eight-value radii array: an
 * x and y radius per corner, in Path order from top left going clockwise. All radii start at 8 dp,
 * and each setter changes one corner and redraws.
 */
package com.wellebex.ui.variableImageView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image view with its own radius for each corner (chat bubbles keep the corner next to the
 * avatar sharp); corners start at 8dp.
 */
public class VariableImageView extends AppCompatImageView {

    private final float[] radii = new float[8];
    private final Path clip = new Path();
    private final RectF bounds = new RectF();

    public VariableImageView(Context context) {
        this(context, null);
    }

    public VariableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        java.util.Arrays.fill(radii, 8 * getResources().getDisplayMetrics().density);
    }

    public void setLeftTopRadius(float radius) {
        // Indices 0 and 1 are the top left corner's x and y radius; setting both keeps the corner
        // circular.
        radii[0] = radii[1] = radius;
        invalidate();
    }

    public void setRightTopRadius(float radius) {
        radii[2] = radii[3] = radius;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        bounds.set(0, 0, getWidth(), getHeight());
        clip.reset();
        clip.addRoundRect(bounds, radii, Path.Direction.CW);
        // Save and restore limit the clip to the image drawing done by super.onDraw.
        canvas.save();
        canvas.clipPath(clip);
        super.onDraw(canvas);
        canvas.restore();
    }
}
