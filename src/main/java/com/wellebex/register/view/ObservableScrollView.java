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
    private int mScrollX = 0x12C;
    private int mBaseScrollX;
    private int mScreenWidth;
    private int mScreenHeight;
    /**
     * Static, so one flag is shared by every instance; this class only ever sets it true.
     */
    public static boolean isRoll = false;
    public interface ScrollListener {
        void scrollOritention(int i, int j);
    }

    public ObservableScrollView(Context paramContext) {
        super(paramContext, null);
        readScreenSize(paramContext);
    }

    public ObservableScrollView(Context paramContext, AttributeSet paramAttributeSet, int paramInt) {
        super(paramContext, paramAttributeSet, paramInt);
        readScreenSize(paramContext);
    }

    public ObservableScrollView(Context paramContext, AttributeSet paramAttributeSet) {
        super(paramContext, paramAttributeSet, 0);
        readScreenSize(paramContext);
    }

    /**
     * Every constructor sets the screen size used by the modulo in getBaseScrollX.
     */
    private void readScreenSize(Context paramContext) {
        DisplayMetrics dm = paramContext.getApplicationContext().getResources().getDisplayMetrics();
        this.mScreenWidth = dm.widthPixels;
        this.mScreenHeight = dm.heightPixels;
    }

    /**
     * A positive offset targets the offset minus a third of the screen width, any other offset
     * plus a third; on API 8 and lower it jumps and nudges 15 px instead of animating.
     */
    private void baseSmoothScrollTo(int paramInt) {
        if (Build.VERSION.SDK_INT <= 8) {
            if (paramInt > 0) {
                scrollTo(paramInt - this.mScreenWidth / 0x3, 0x0);
                scrollBy(0xF, 0x0);
            } else {
                scrollTo(this.mScreenWidth / 0x3 + paramInt, 0x0);
                scrollBy(-0xF, 0x0);
            }
        } else if (paramInt > 0) {
            smoothScrollTo(paramInt - this.mScreenWidth / 0x3, 0x0);
        } else {
            smoothScrollTo(this.mScreenWidth / 0x3 + paramInt, 0x0);
        }
    }

    /**
     * Offset to the nearest screen-width boundary: width 1080 and offset 1500 give -420; offset
     * 1700 gives 460.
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
    protected void onScrollChanged(int paramInt1, int paramInt2, int paramInt3, int paramInt4) {
        super.onScrollChanged(paramInt1, paramInt2, paramInt3, paramInt4);
        this.mScrollX = paramInt1;
    }

    @Override
    public boolean onTouchEvent(MotionEvent paramMotionEvent) {
        // Action 1 is ACTION_UP, so snapping happens when the finger lifts.
        if (paramMotionEvent.getAction() == 0x1){
        	isRoll=true;
            this.mBaseScrollX = getBaseScrollX();
            baseSmoothScrollTo(this.mBaseScrollX);
        }
        return super.onTouchEvent(paramMotionEvent);
    }

    public void setScrollListener(ScrollListener paramScrollListener) {
        this.mListener = paramScrollListener;
    }
}
