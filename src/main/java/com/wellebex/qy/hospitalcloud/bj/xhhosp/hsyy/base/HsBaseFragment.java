/*
 * Keeps the host screen, cast to HsBaseActivity on attach, so the cast fails for any other host.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.base;

import android.app.Activity;

import com.android.pc.base.BaseSupportFragment;

public class HsBaseFragment extends BaseSupportFragment {
	
	protected HsBaseActivity mParent = null;	//获取activity对象，可在子类直接调用activity方法
	
	@Override
	public void onAttach(Activity activity) {
		mParent = (HsBaseActivity)getActivity();
		super.onAttach(activity);
	}
	
}
