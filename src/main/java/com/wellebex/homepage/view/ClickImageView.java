/*
 * Makes an image view dim itself while it is pressed. A touch-down sets the alpha to clickAlpha, a
 * lift or cancel restores full opacity, and move events leave the alpha as it is. The dim level
 * defaults to 0.8; the two constructors that take attributes read it from the clickAlpha layout
 * attribute through init, and setClickAlpha can change it later.
 */
package com.wellebex.homepage.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.RequiresApi;
import androidx.appcompat.widget.AppCompatImageView;

import com.wellebex.homepage.R;

/**
 * 带按压效果的ImageView （原理：手指滑动时透明度相关变化功能）
 */
public class ClickImageView extends AppCompatImageView {

    /**
     * Alpha used while pressed, so 0.8 keeps 80% opacity; the one-argument constructor never calls
     * init and keeps this default.
     */
    private float clickAlpha = 0.8f;


    public ClickImageView(Context context) {
        super(context);
    }

    private void init(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ClickImageView);
        clickAlpha = a.getFloat(R.styleable.ClickImageView_clickAlpha, clickAlpha);
        a.recycle();
    }

    @RequiresApi(api = Build.VERSION_CODES.HONEYCOMB)
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                setAlpha(clickAlpha);
                break;
            case MotionEvent.ACTION_MOVE:
                break;
            // ACTION_UP falls through to ACTION_CANCEL so both restore opacity 1.
            case MotionEvent.ACTION_UP:

            case MotionEvent.ACTION_CANCEL:
                setAlpha(1f);
                break;
        }
        // The event still goes to the superclass, so normal click handling runs; the alpha change
        // is only visual.
        return super.onTouchEvent(event);
    }

    public void setClickAlpha(float clickAlpha) {
        this.clickAlpha = clickAlpha;
    }

    public ClickImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ClickImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

}
