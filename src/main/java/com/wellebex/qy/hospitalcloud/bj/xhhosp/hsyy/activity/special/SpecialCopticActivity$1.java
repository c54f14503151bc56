/*
 * Item-click listener holding the SpecialCopticActivity given to its constructor; onItemClick
 * ignores the parent, view, position and id it receives.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.special;

import android.view.View;
import android.widget.AdapterView;

class SpecialCopticActivity$1 implements AdapterView.OnItemClickListener {
	SpecialCopticActivity activity;

	SpecialCopticActivity$1(SpecialCopticActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

	}
}
