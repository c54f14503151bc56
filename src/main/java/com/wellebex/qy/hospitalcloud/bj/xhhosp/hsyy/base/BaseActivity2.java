package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.base;

import android.os.Bundle;
import android.view.View;

import com.medutilities.JsonUtils;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.manager.CommonManager;

import org.json.JSONObject;

/**
 * Screens that build their views in initView, then load from the "data" object that openActivity put in the style.
 * mHeader is the header bar; onClick receives the clicks of views that name it in their layout.
 */
public abstract class BaseActivity2 extends HsBaseActivity implements View.OnClickListener {
	protected View mHeader;

	@Override
	public void onClick(View v) {
	}

	/** Back to the older shell's main screen. */
	protected void gotoMainPage() {
		CommonManager.gotoMain(this);
	}

	protected abstract void initView();

	protected abstract void fillData(JSONObject data);

	@Override
	public void renderContentView(Bundle bundle, JSONObject json) {
		mHeader = _baseVs.layout_header;
		initView();
		JSONObject data = null;
		String strData = JsonUtils.getStr(json, "data");
		try {
			if (strData != null && strData.length() > 0) data = new JSONObject(strData);
		} catch (Exception e) {
			e.printStackTrace();
		}
		fillData(data);
	}
}
