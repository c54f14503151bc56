/*
 * Shows two guide entries and opens the guide list for the tapped one. It passes a JSON string
 * whose "id" is 1 for the outpatient entry or 2 for the inpatient entry, with a matching screen
 * title.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.guide;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.android.pc.ioc.inject.InjectAll;
import com.android.pc.ioc.inject.InjectBinder;
import com.android.pc.ioc.inject.InjectLayer;
import com.android.pc.ioc.view.listener.OnClick;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.R;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.base.HsBaseActivity;
import com.medutilities.JsonUtils;

import org.json.JSONObject;

@InjectLayer(parent = R.id.layout_main, value = R.layout.activity_guide)
public class DoctorGuideActivity extends HsBaseActivity {
	@InjectAll
	Views vs;

	@Override
	public void renderContentView(Bundle savedInstanceState, JSONObject json) {
	}

	/**
	 * Both injected layouts route their clicks here. The clicked view is compared by identity, so
	 * a view that is not one of the two fields in Views opens nothing.
	 */
	public void click(View v) {
		JSONObject json = new JSONObject();
		if (v == vs.free_yj_door_rela) {
			JsonUtils.put(json, "id", 1);
			openActivity(makeStyle(GuideListActivity.class,
					18, "示例医院门诊指南", "back", "返回",
					null, null), json.toString());
		}
		if (v == vs.free_yj_in_hospital_rela) {
			JsonUtils.put(json, "id", 2);
			openActivity(makeStyle(GuideListActivity.class,
					18, "示例医院住院指南", "back", "返回",
					null, null), json.toString());
		}

	}

	class Views {
		@InjectBinder(listeners = { OnClick.class }, method = "click")
		private RelativeLayout free_yj_door_rela;
		
		@InjectBinder(listeners = { OnClick.class }, method = "click")
		private RelativeLayout free_yj_in_hospital_rela;
	}
}
