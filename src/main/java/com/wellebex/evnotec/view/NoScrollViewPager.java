/*
 * ViewPager with swipe paging turned off while noScroll is true, which is the default: touches are
 * then neither intercepted nor handled, so pages change only through setCurrentItem.
 */
package com.wellebex.evnotec.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class NoScrollViewPager extends ViewPager {

	private boolean noScroll = true;// 默认true
	
	public NoScrollViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public NoScrollViewPager(Context context) {
		super(context);
	}
	
	@Override
	public void scrollTo(int x, int y) {
		super.scrollTo(x, y);
	}
	
	public void setNoScroll(boolean noScroll) {
		this.noScroll = noScroll;
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Returning false leaves the touch unconsumed, so the pager does not react to it.
		if (noScroll)
			return false;
		else
			return super.onTouchEvent(ev);
	}
	
	@Override
	public void setCurrentItem(int item, boolean smoothScroll) {
		// Page changes through this form always jump without animation, whatever smoothScroll
		// says.
		super.setCurrentItem(item, false);
	}
	
	@Override
	public void setCurrentItem(int item) {
		super.setCurrentItem(item);
	}
	
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if(noScroll)
			return false;
		else
			return super.onInterceptTouchEvent(ev);
	}

}
