/*
 * Horizontal scroll view that, when the finger lifts, moves a full screen width left or right once
 * the drag passes snapThreshold pixels from the current page, and otherwise goes back to that
 * page. scrollOffset holds the current page's scroll position. The static snapped flag, shared by
 * every instance, is set by each snap and decides whether scroll changes report STATE_FULL or
 * STATE_LEFT to the listener, always with x 0.
 */
package com.wellebex.bridge.view;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

/**
 * 可监控滚动状态的HorizontalScrollView
 */
public class ObservableScrollView extends HorizontalScrollView {

	/**
	 * 是否吸附在两边
	 */
	public static boolean snapped = false;

	/** 最左边 */
	public static final int STATE_LEFT = 1;
	/** 一半 */
	public static final int STATE_HALF = 2;
	/** 最右边 */
	public static final int STATE_FULL = 16;
	/** 从左边到最右边 */
	public static final int STATE_EXPANDED = 24;

	private static final int DEFAULT_SNAP_DURATION = 200;

	/**
	 * 边界值
	 */
	private int snapThreshold = 300;

	/**
	 * 偏移量
	 */
	private int scrollOffset;

	private int screenWidth;

	private int screenHeight;

	/**
	 * 状态变化的监听器
	 */
	public interface ScrollListener {
		void onStateChanged(int state, int xPosition);
	}

	private ScrollListener scrollListener;


	public ObservableScrollView(Context context) {
		super(context, null);
	}

	public ObservableScrollView(Context context, AttributeSet attrs){
		super(context, attrs, 0);

		Context applicationContext = context.getApplicationContext();
		Resources resources = applicationContext.getResources();
		DisplayMetrics displayMetrics = resources.getDisplayMetrics();
		// Screen size in pixels from the display metrics; one screen width is the snap distance.
		screenWidth = displayMetrics.widthPixels;
		screenHeight = displayMetrics.heightPixels;
	}

	public ObservableScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	/**
	 * x is relative to the current page, and the target is absolute.
	 */
	private void scrollToOffset(int x) {
		smoothScrollTo(x + scrollOffset, 0);
	}

	/**
	 * @return 相对于当前偏移量的横向滚动位置
	 */
	private int getBaseScrollX() {
		return getScrollX() - scrollOffset;
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if (snapped) {
			if(scrollListener != null){
				scrollListener.onStateChanged(STATE_FULL, 0);
			}
		} else {
			if (!snapped && scrollListener != null) {
				scrollListener.onStateChanged(STATE_LEFT, 0);
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {

		switch (ev.getAction()) {
		case MotionEvent.ACTION_UP:
			// Drag distance from the current page: scrollX 400 with scrollOffset 0 gives 400,
			// which is past the 300 threshold, so on a 1080-pixel screen the view moves right to
			// 1080.
			int baseX = getBaseScrollX();
			if (baseX > snapThreshold) {
				snapped = true;
				scrollToOffset(screenWidth);
				// The offset is advanced only after smoothScrollTo has used the old offset as its
				// base.
				scrollOffset+=screenWidth;
			} else if (baseX > 0) {
				snapped = false;
				scrollToOffset(0);
			} else if (baseX > -snapThreshold) {
				// Back to the page it is on: snapped only when that is the right page.
				snapped = scrollOffset > 0;
				scrollToOffset(0);
			} else {
				snapped = false;
				scrollToOffset(-screenWidth);
				scrollOffset-=screenWidth;
			}
			// Returning false without calling super keeps HorizontalScrollView from handling the
			// lift, so its own fling does not compete with the snap.
			return false;
		default:
			return super.onTouchEvent(ev);
		}
	}

	public void setScrollListener(ScrollListener scrollListener) {
		this.scrollListener = scrollListener;
	}
}
