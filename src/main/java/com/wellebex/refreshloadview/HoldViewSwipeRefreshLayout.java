/*
 * Acts as a SwipeRefreshLayout that hands horizontal drags to its children. Once a move has
 * travelled more than the touch slop along x since the down event, it declines to intercept. That
 * lets horizontally scrolling content inside it keep the gesture.
 */
package com.wellebex.refreshloadview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class HoldViewSwipeRefreshLayout extends SwipeRefreshLayout {
    private int touchSlop;
    private float lastTouchX;

    public
    HoldViewSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The touch slop is scaled for the device, so the threshold is the same physical distance
        // on different screen densities.
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Remembers where the gesture started; each later move is measured from this x.
                this.lastTouchX = event.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                float xDiff = Math.abs(event.getX() - this.lastTouchX);
                if (xDiff > this.touchSlop) {
                    // Returns false without calling super for this event, so the refresh layout
                    // does not take the gesture while it moves sideways.
                    return false;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(event);
    }
}
