/*
 * Click handler that dismisses AppContext's dialog and then finishes the fragment's hosting
 * activity.
 */
package com.evvavio.api;

import android.view.View;

class FinishClickListener2 implements View.OnClickListener {
	final DXDefaultFragment fragment;

	FinishClickListener2(DXDefaultFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		AppContext.getInstance().dismissDialog();
		// getActivity() is null once the fragment is detached, so this needs the click to arrive
		// while it is attached.
		fragment.getActivity().finish();
	}
}
