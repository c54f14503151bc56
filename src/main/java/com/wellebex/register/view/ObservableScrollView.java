/*
 * A HorizontalScrollView that snaps when the finger lifts. onScrollChanged records the current
 * horizontal offset. On ACTION_UP, getBaseScrollX turns that offset into a distance to the nearest
 * multiple of the screen width. baseSmoothScrollTo then shifts that distance by a third of the
 * screen width and scrolls. The screen width read in every constructor is the unit for this
 * rounding, and lifting a finger also sets the static isRoll flag, which every instance shares.
 */
package com.wellebex.register.view;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

public class ObservableScrollView extends HorizontalScrollView {
    public static final int SCROLL_RIGHT = 0x1;
    public static final int SCROLL_RIGHT_R = 0x2;
    public static final int SCROLL_LEFT = 0x10;
    public static final int SCROLL_LEFT_L = 0x18;
    private static final int SCROLLLIMIT = 0xC8;
    private ScrollListener mListener;
    /**
     * Holds 300 px until the first onScrollChanged call overwrites it, so a release before any
     * scroll rounds from 300.
     */
    private int mScrollX = 0x12C;
    private int mBaseScrollX;
    private int mScreenWidth;
    private int mScreenHeight;
    /**
     * Static, so a release in any instance sets it for all of them; nothing in this class sets it
     * back to false.
     */
    public static boolean isRoll = false;
    public interface ScrollListener {
        void scrollOritention(int i, int j);
    }

    public ObservableScrollView(Context context) {
        super(context, null);
        readScreenSize(context);
    }

    public ObservableScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readScreenSize(context);
    }

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        readScreenSize(context);
    }

    /**
     * Every constructor sets the screen size used by the modulo in getBaseScrollX.
     */
    private void readScreenSize(Context context) {
        DisplayMetrics dm = context.getApplicationContext().getResources().getDisplayMetrics();
        this.mScreenWidth = dm.widthPixels;
        this.mScreenHeight = dm.heightPixels;
    }

    /**
     * Scrolls by the offset from the current position: a positive offset minus a third of the
     * screen width, any other offset plus a third; on API 8 and lower it jumps and nudges 15 px
     * instead of animating.
     */
    private void baseSmoothScrollTo(int offset) {
        if (Build.VERSION.SDK_INT <= 8) {
            if (offset > 0) {
                scrollBy(offset - this.mScreenWidth / 0x3, 0x0);
                scrollBy(0xF, 0x0);
            } else {
                scrollBy(this.mScreenWidth / 0x3 + offset, 0x0);
                scrollBy(-0xF, 0x0);
            }
        } else if (offset > 0) {
            // Trace with width 1080 (a third is 360): offset 380 scrolls by 20, offset -300
            // scrolls by 60, and offset 0 scrolls by 360.
            smoothScrollBy(offset - this.mScreenWidth / 0x3, 0x0);
        } else {
            smoothScrollBy(this.mScreenWidth / 0x3 + offset, 0x0);
        }
    }

    /**
     * Uses the remainder r of the offset by the screen width. With width 1080: offset 300 gives r
     * 300, which is under 540, so the result is -300. Offset 700 gives 1080 - 700 = 380. An exact
     * multiple such as 2160 gives 0.
     */
    private int getBaseScrollX() {
        if (this.mScrollX % this.mScreenWidth != 0) {
            if (this.mScrollX % this.mScreenWidth < this.mScreenWidth / 0x2) {
                return -(this.mScrollX % this.mScreenWidth);
            }
            return this.mScreenWidth - this.mScrollX % this.mScreenWidth;
        }
        return 0x0;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Only the horizontal offset l is kept; it is what getBaseScrollX rounds on the next
        // ACTION_UP.
        this.mScrollX = l;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Snapping starts only on finger release; down and move events go straight to the
        // superclass.
        if (event.getAction() == MotionEvent.ACTION_UP){
        	isRoll=true;
            this.mBaseScrollX = getBaseScrollX();
            baseSmoothScrollTo(this.mBaseScrollX);
        }
        // The event still reaches HorizontalScrollView after the snap scroll is started, so its
        // own handling of the release also runs.
        return super.onTouchEvent(event);
    }

    public void setScrollListener(ScrollListener listener) {
        this.mListener = listener;
    }
}
