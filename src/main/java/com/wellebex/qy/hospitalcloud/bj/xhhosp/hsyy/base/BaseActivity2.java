package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.base;

import android.os.Bundle;

import com.medutilities.JsonUtils;

import org.json.JSONObject;

/** Screens that build their views in initView, then load from the "data" object that openActivity put in the style. */
public abstract class BaseActivity2 extends HsBaseActivity {

	protected abstract void initView();

	protected abstract void fillData(JSONObject data);

	@Override
	public void renderContentView(Bundle bundle, JSONObject json) {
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
