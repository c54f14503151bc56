package com.wellebex.ui.medclientuikit;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An image kept centred in the view at `scale`: fitted to the view, and zoomed about the centre by
 * pinching (up to three times the fit). Subclasses map bitmap points with viewWidth, viewHeight, scale
 * and displayedBitmap.
 */
public class ImageViewTouchBase extends ImageView {
    private static final float MAX_ZOOM = 3f;

    protected final RotatableBitmap displayedBitmap = new RotatableBitmap(null);
    protected int viewWidth;
    protected int viewHeight;
    protected float scale = 1f;
    private float zoom = 1f;
    private final ScaleGestureDetector scaleDetector;

    public ImageViewTouchBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoom = Math.max(1f, Math.min(MAX_ZOOM, zoom * detector.getScaleFactor()));
                updateMatrix();
                return true;
            }
        });
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        displayedBitmap.setBitmap(bitmap);
        zoom = 1f;
        super.setImageBitmap(bitmap);
        updateMatrix();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        viewWidth = right - left;
        viewHeight = bottom - top;
        updateMatrix();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        super.onTouchEvent(event);
        return true;
    }

    private void updateMatrix() {
        if (displayedBitmap.getBitmap() == null || viewWidth == 0 || viewHeight == 0) {
            return;
        }
        Matrix matrix = displayedBitmap.getRotationMatrix();
        scale = fit(matrix, displayedBitmap.getRotatedWidth(), displayedBitmap.getRotatedHeight(), viewWidth, viewHeight, zoom);
        setImageMatrix(matrix);
    }

    /** Scales m to fit a w x h image into the view, times zoom, and centres it there; returns the scale. */
    public static float fit(Matrix m, float w, float h, int viewWidth, int viewHeight, float zoom) {
        float scale = Math.min(viewWidth / w, viewHeight / h) * zoom;
        m.postScale(scale, scale);
        m.postTranslate((viewWidth - w * scale) / 2, (viewHeight - h * scale) / 2);
        return scale;
    }
}
