/*
 * Horizontal scroller for schedule rows. Inside RegDepartmentScheduleActivity, each touch records
 * this row as the activity's mTouchView, and the row forwards its scroll changes to the activity
 * only while it is that view.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.depart.RegDepartmentScheduleActivity;

/** A schedule row's horizontal scroller: the row being touched moves the title and the other rows with it. */
public class CHScrollDepSchView extends HorizontalScrollView {
	public CHScrollDepSchView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Marking the touched row lets onScrollChanged tell a scroll the user drives here from one
	 * applied to this row from elsewhere, so only the first is passed on.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (getContext() instanceof RegDepartmentScheduleActivity) {
			((RegDepartmentScheduleActivity) getContext()).mTouchView = this;
		}
		return super.onTouchEvent(ev);
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if (getContext() instanceof RegDepartmentScheduleActivity
				&& ((RegDepartmentScheduleActivity) getContext()).mTouchView == this) {
			((RegDepartmentScheduleActivity) getContext()).onScrollChanged(l, t, oldl, oldt);
		}
	}
}
