/*
 * Swiping can be switched off in this ViewPager: while swipeEnabled is false, both touch hooks
 * return false before any ViewPager logic runs, so drags are neither taken from child views nor
 * used to change pages.
 */
package com.velsanix.map.interfaces.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class CustomViewPager extends ViewPager {
    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    //用来设置PagerView是否滑动
    private boolean swipeEnabled;

    public void setSwipeEnabled(boolean swipeEnabled) {
        this.swipeEnabled = swipeEnabled;
    }

    public boolean getSwipeEnabled() {
        return this.swipeEnabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // The field starts false, so swiping stays off until setSwipeEnabled(true) is called.
        if (!swipeEnabled)
            return false;

        return super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!swipeEnabled)
            return false;

        return super.onTouchEvent(ev);
    }
}
