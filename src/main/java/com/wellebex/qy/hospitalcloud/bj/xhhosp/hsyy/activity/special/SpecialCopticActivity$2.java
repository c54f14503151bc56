/*
 * Pull-to-refresh listener for a ListView that stores the SpecialCopticActivity it was built with.
 * Pulling down or up runs an empty callback, so no request starts.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.special;

import android.widget.ListView;

import com.wellebex.medclientuikit.pulltorefreshlistview.PullToRefreshBase;

class SpecialCopticActivity$2 implements PullToRefreshBase.OnRefreshListener2<ListView> {
	SpecialCopticActivity activity;

	SpecialCopticActivity$2(SpecialCopticActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

	}
}
