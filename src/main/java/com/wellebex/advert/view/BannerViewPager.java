/*
 * A looping banner pager that turns off one chosen ancestor scroll container while the user drags
 * it, so horizontal swipes are not taken by that parent. The parent comes from setScrollParent, or
 * from the scrollParentId XML attribute, which onFinishInflate resolves in the hosting Activity.
 * Every touch goes through dispatchTouchEvent. When the adapter has more than one real page, it
 * calls setScrollAbleByMotion, which saves the down point and disables the parent. That method
 * gives the parent back its gestures during a mostly vertical move, and restores the parent and
 * the shared TouchState on up or cancel.
 */
package com.wellebex.advert.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ScrollView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.wellebex.advert.R;
import com.wellebex.base.view.RefreshAndMoreListView;
import com.wellebex.core.util.AppDeviceUtils;
import com.wellebex.refreshloadview.SwipeRefreshLoadView;
import com.wellebex.ui.loopviewpager.InfiniteLoopViewPager;
import com.wellebex.ui.loopviewpager.LoopPagerAdapter;
import com.wellebex.ui.loopviewpager.TouchState;

/**
 * 主要解决的问题，当该控件作为二级滑动控件使用时一级父控件如嵌套的同类下来刷新控件（ListView，控制滑动事件冲突）时解决；
 * 非内部消化时父控件滑动事件，需要借助外部context提供以及scrollParentId
 */
public class BannerViewPager extends InfiniteLoopViewPager {
	/**
	 * 30dp is turned into pixels once, when the class loads. It is the horizontal slack and the
	 * vertical travel a move must stay within or pass before the parent scrolls again.
	 */
	private static final int SCROLL_THRESHOLD_PX = AppDeviceUtils.dpToPx(30.0F);

	/**
	 * While null, setChildrenEnabled returns at once and no parent is affected.
	 */
	private View scrollParent;

	/**
	 * Stays 0 when the attribute is absent, and onFinishInflate then skips the lookup.
	 */
	private int scrollParentId;

	//触摸点
	private float downY;
	private float downX;

	/**
	 * No attributes are read here, so the parent can only be supplied through setScrollParent.
	 */
	public BannerViewPager(Context context) {
		super(context);
	}

	public BannerViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		readAttributes(attrs);
	}

	//禁用父控件控制,结合子控件特性看是否需要具体覆盖
	private void setChildrenEnabled(View scrollParent, boolean enabled) {
		if (scrollParent == null) {
			return;
		}

		if (scrollParent instanceof RefreshAndMoreListView) {
			RefreshAndMoreListView listView = (RefreshAndMoreListView) scrollParent;
			AbsListView loadMoreView = listView.getLoadMoreView();
			listView.setEnabled(enabled);
			int childCount = listView.getChildCount();
			for (int i = 0; i < childCount; i++) {
				View child = listView.getChildAt(i);
				child.setEnabled(enabled);
			}
			loadMoreView.requestDisallowInterceptTouchEvent(!enabled);
		} else if (scrollParent instanceof AbsListView) {
			scrollParent.setEnabled(enabled);
			((AbsListView) scrollParent).requestDisallowInterceptTouchEvent(!enabled);
		} else if (scrollParent instanceof SwipeRefreshLoadView) {
			SwipeRefreshLoadView loadView = (SwipeRefreshLoadView) scrollParent;
			loadView.getRecyclerView().requestDisallowInterceptTouchEvent(!enabled);
			loadView.setEnabled(enabled);
			int childCount = loadView.getChildCount();
			for (int i = 0; i < childCount; i++) {
				View child = loadView.getChildAt(i);
				child.setEnabled(enabled);
			}
		} else if (scrollParent instanceof RecyclerView) {
			RecyclerView recyclerView = (RecyclerView) scrollParent;
			recyclerView.setEnabled(enabled);
		} else if (scrollParent instanceof SwipeRefreshLayout) {
			scrollParent.setEnabled(enabled);
			SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) scrollParent;
			int childCount = refreshLayout.getChildCount();
			for (int i = 0; i < childCount; i++) {
				View child = refreshLayout.getChildAt(i);
				child.setEnabled(enabled);
			}
		} else if (scrollParent instanceof ScrollView) {
			scrollParent.setEnabled(enabled);
			((ScrollView) scrollParent).requestDisallowInterceptTouchEvent(!enabled);
		}
	}

	private void setParentScrollAble(boolean flag) {
		setChildrenEnabled(scrollParent, flag);
	}

	private void setScrollAbleByMotion(MotionEvent ev) {
		int action = ev.getAction();
		switch (action) {
			case MotionEvent.ACTION_DOWN:
				downY = ev.getY();
				downX = ev.getX();
				setParentScrollAble(false);
				break;

			case MotionEvent.ACTION_MOVE:
				float left = Math.abs(ev.getX() - downX);
				float bottom = Math.abs(ev.getY() - downY);
				// If the threshold is 90 px, a move of 20 px sideways and 120 px down gives true,
				// and the parent scrolls vertically again. A move of 40 px sideways gives false
				// and keeps the parent disabled. The value is used directly as the enable flag.
				boolean disable = left < SCROLL_THRESHOLD_PX && bottom > SCROLL_THRESHOLD_PX;
				setParentScrollAble(disable);
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				setParentScrollAble(true);
				// Release resets the shared TouchState singleton to auto-scrolling and not
				// touching.
				TouchState.getInstance().setAutoScroll(true);
				TouchState.getInstance().setTouching(false);
				break;
		}
	}

	/**
	 * A missing attribute yields 0, which means no lookup.
	 */
	protected void readAttributes(AttributeSet attrs) {
		TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.BannerViewPager);
		scrollParentId = ta.getResourceId(R.styleable.BannerViewPager_scrollParentId, 0);
		ta.recycle();
	}

	/**
	 * 查找包含该View的Activity
	 */
	public Activity findActivity(Context context) {
		if (context instanceof Activity) {
			return (Activity) context;
		} else {
			while (context instanceof ContextWrapper) {
				if (context instanceof Activity) {
					return (Activity) context;
				}
				context = ((ContextWrapper) context).getBaseContext();
			}
		}
		return null;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Assumes the adapter is a LoopPagerAdapter. With zero or one real page the parent is
		// never touched.
		boolean canScroll = getAdapter() != null && ((LoopPagerAdapter) getAdapter()).getRealCount() > 1;
		if (canScroll) {
			setScrollAbleByMotion(ev);
		}
		// The pager still handles every event normally; the parent handling only runs alongside
		// it.
		return super.dispatchTouchEvent(ev);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// An explicitly set parent takes priority. The lookup runs once, and scrollParent stays
		// null if no Activity is found or the id is not in its layout.
		if (scrollParent == null && scrollParentId != 0) {
			Activity activity = findActivity(getContext());
			if (activity != null) {
				scrollParent = activity.findViewById(scrollParentId);
			}
		}
	}

	public void setScrollParent(View scrollParent) {
		this.scrollParent = scrollParent;
	}

}
