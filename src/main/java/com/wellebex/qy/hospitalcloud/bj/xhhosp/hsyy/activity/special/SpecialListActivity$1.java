/*
 * A JsonResultHandler subclass bound to one SpecialListActivity through its constructor, with
 * native success and fail methods marked InjectHttpOk and InjectHttpErr. Its static block calls
 * fixHelper.fixfunc when the class loads.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.special;

import com.ali.fixHelper;
import com.android.pc.ioc.inject.InjectHttpErr;
import com.android.pc.ioc.inject.InjectHttpOk;
import com.android.pc.ioc.internet.ResponseEntity;
import com.wellebex.medclientengine.handler.JsonResultHandler;

/**
 * 获取专科专病列表回调方法
 * 
 */
class SpecialListActivity$1 extends JsonResultHandler {
	static {
		fixHelper.fixfunc(new int[] { 5666, 5667, 5668 });
	}

	SpecialListActivity activity;

	SpecialListActivity$1(SpecialListActivity activity) {
		this.activity = activity;
	}

	@InjectHttpOk
	private native void success(ResponseEntity r);

	@InjectHttpErr
	private native void fail(ResponseEntity r);
}
