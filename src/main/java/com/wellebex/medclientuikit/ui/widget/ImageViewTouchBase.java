package com.wellebex.medclientuikit.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An image fitted into the view and centred: mBaseZoom is the fit scale, mThisWidth/mThisHeight the view size and
 * mBitmapDisplayed the shown bitmap, from which subclasses map image points onto the view.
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
        int w = mBitmapDisplayed.getWidth(), h = mBitmapDisplayed.getHeight();
        mBaseZoom = Math.min((float) mThisWidth / w, (float) mThisHeight / h);
        Matrix m = new Matrix();
        m.postScale(mBaseZoom, mBaseZoom);
        m.postTranslate((mThisWidth - w * mBaseZoom) / 2f, (mThisHeight - h * mBaseZoom) / 2f);
        setImageMatrix(m);
    }
}
