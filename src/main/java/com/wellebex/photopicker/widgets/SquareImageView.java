/*
 * ImageView that always measures as a square whose edge is one third of the screen width minus 4
 * dp, the same formula the photo grid uses for its cells. The size is computed once in the
 * constructor.
 */
package com.wellebex.photopicker.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import app.photo.loader.DisplayUtil;

public class SquareImageView extends ImageView {

    Context context;
    int size;

    public SquareImageView(Context context) {
        this(context, null);
    }

    public SquareImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SquareImageView(Context context, AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        this.size = (DisplayUtil.getScreenWidth(context) - DisplayUtil.dip2px(this.context, 4f)) / 3;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The incoming width and height specs are ignored, so parent constraints and layout params
        // never change this view's size.
        setMeasuredDimension(size, size);
    }
}
