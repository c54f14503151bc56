package com.wellebex.ui.loopviewpager;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class InfiniteLoopViewPager extends MyViewPager {

	/**
	 * This is a process-wide singleton, so every pager shares the same touching and autoScroll
	 * flags.
	 */
	private TouchState touchState = TouchState.getInstance();
	private Handler handler;

	public InfiniteLoopViewPager(Context context) {
		super(context);
	}

	public InfiniteLoopViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * With 5 real pages the offset is 500000. Any adapter that is not a LoopPagerAdapter gives 0.
	 */
	private int getOffsetAmount() {
		if (getAdapter() instanceof LoopPagerAdapter) {
			LoopPagerAdapter infiniteAdapter = (LoopPagerAdapter) getAdapter();
			// start many cycles away from the beginning so the pager can scroll backwards
			return infiniteAdapter.getRealCount() * 100000;
		}
		return 0;
	}

	/**
	 * InfiniteLoopViewPager setAdapter，设置外部handler
	 *
	 * @param handler 外部的handler
	 * @param adapter LoopPagerAdapter2
	 */
	public void setLoopAdapter(Handler handler, LoopPagerAdapter2 adapter) {
		this.handler = handler;
		this.setAdapter(adapter);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		int action = ev.getAction();
		switch (action) {
			case MotionEvent.ACTION_DOWN:
				//当手指按下的时候
				touchState.setAutoScroll(false);
				touchState.setTouching(true);
				if (handler != null) {
					// Pending messages on the external handler are dropped while a finger is down.
					// On release they are cleared again and one empty message with what 1 is sent.
					handler.removeCallbacksAndMessages(null);
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				//当手指离开的时候
				touchState.setAutoScroll(true);
				touchState.setTouching(false);
				if (handler != null) {
					handler.removeCallbacksAndMessages(null);
					handler.sendEmptyMessage(1);
				}
				break;
			default:
				break;
		}
		return super.dispatchTouchEvent(ev);
	}

	@Override
	public void setAdapter(LoopPagerAdapter2 adapter) {
		super.setAdapter(adapter);
		// Every new adapter starts at real page 0 of the offset cycle.
		setCurrentItem(0);
	}

	/**
	 * Sets the current item. Converts the requested item into the Nth cycle of
	 * the set + the requested item
	 */
	@Override
	public void setCurrentItem(int item) {
		// A LoopPagerAdapter reports Integer.MAX_VALUE, so item % count leaves any non-negative
		// item unchanged. With 5 real pages, item 2 becomes 500002, and that maps back to real
		// page 2. An adapter must be set first.
		super.setCurrentItem(getOffsetAmount() + item % getAdapter().getCount());
	}



	@Override
	public void setOffscreenPageLimit(int limit) {
		super.setOffscreenPageLimit(limit);
	}
}
