/*
 * Scroll view that intercepts a touch gesture only while that gesture stays mostly vertical,
 * leaving horizontal swipes to its child views.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

/**
 * 此控件主要用于自定义内容视图的进行左右滑动或切换视图时，避免父控件的上下滚动
 * 继承自ScrollView，仅在检测到Y方向滚动时拦截触摸事件
 */
public class SuperScrollView extends ScrollView {
    View.OnTouchListener mGestureListener;
    private GestureDetector mGestureDetector = new GestureDetector(new YScrollDetector());
    private boolean canScroll = true;

    class YScrollDetector extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2,
                                float distanceX, float distanceY) {
            // Once a scroll step is more horizontal than vertical, canScroll stays false for the
            // rest of the gesture, since it is only re-evaluated while still true; e.g. distanceX
            // 8 and distanceY 3 turns it off.
            if (canScroll) {
                if (Math.abs(distanceY) >= Math.abs(distanceX)) {
                    canScroll = true;
                } else {
                    canScroll = false;
                }
            }
            return canScroll;
        }
    }

    public SuperScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Lifting the finger resets the flag so the next gesture is judged afresh.
        if(ev.getAction() == MotionEvent.ACTION_UP) {
            this.canScroll = true;
        }
        // Both checks must pass; ScrollView's own decision is asked first, and with && the
        // detector is only fed events when that decision is true.
        return super.onInterceptTouchEvent(ev) && mGestureDetector.onTouchEvent(ev);
    }
}
