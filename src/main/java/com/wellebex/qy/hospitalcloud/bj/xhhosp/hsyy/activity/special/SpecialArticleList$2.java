/*
 * Pull-to-refresh listener for a ListView that keeps the SpecialArticleList handed to its
 * constructor; the pull-down and the pull-up callbacks both return at once.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.special;

import android.widget.ListView;

import com.wellebex.medclientuikit.pulltorefreshlistview.PullToRefreshBase;

class SpecialArticleList$2 implements PullToRefreshBase.OnRefreshListener2<ListView> {
	SpecialArticleList list;

	SpecialArticleList$2(SpecialArticleList list) {
		this.list = list;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

	}
}
