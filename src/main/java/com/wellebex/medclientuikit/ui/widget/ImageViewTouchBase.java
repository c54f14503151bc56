package com.wellebex.medclientuikit.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An image fitted into the view and centred (fit routine of ui.medclientuikit.ImageViewTouchBase, without its pinch zoom):
 * mBaseZoom is the fit scale, mThisWidth/mThisHeight the view size and mBitmapDisplayed the shown bitmap, the fields from
 * which the floor plan and body map subclasses map image points onto the view.
 */
public class ImageViewTouchBase extends ImageView {
    protected Bitmap mBitmapDisplayed;
    protected float mBaseZoom = 1f;
    protected int mThisWidth;
    protected int mThisHeight;

    public ImageViewTouchBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        setImageBitmapResetBase(bm, true);
    }

    /** Shows the bitmap; with resetSize the fit scale is worked out again for the view's size. */
    public void setImageBitmapResetBase(Bitmap bitmap, boolean resetSize) {
        mBitmapDisplayed = bitmap;
        super.setImageBitmap(bitmap);
        if (resetSize) {
            fit();
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        mThisWidth = right - left;
        mThisHeight = bottom - top;
        fit();
    }

    private void fit() {
        if (mBitmapDisplayed == null || mThisWidth == 0 || mThisHeight == 0) {
            return;
        }
        Matrix m = new Matrix();
        mBaseZoom = com.wellebex.ui.medclientuikit.ImageViewTouchBase.fit(m, mBitmapDisplayed.getWidth(), mBitmapDisplayed.getHeight(),
                mThisWidth, mThisHeight, 1f);
        setImageMatrix(m);
    }
}
