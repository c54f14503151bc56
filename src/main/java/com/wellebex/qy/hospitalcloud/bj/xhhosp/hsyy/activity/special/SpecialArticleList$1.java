/*
 * Item-click listener that keeps the SpecialArticleList passed to its constructor and takes no
 * action on any click.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.special;

import android.view.View;
import android.widget.AdapterView;

class SpecialArticleList$1 implements AdapterView.OnItemClickListener {
	SpecialArticleList list;

	SpecialArticleList$1(SpecialArticleList list) {
		this.list = list;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

	}
}
