/*
 * Entry screen with two options, each opening ReportValiCardActivity. The lab sheet row passes
 * reportType 1 and the physical exam report row passes reportType 2, each with its own title.
 * renderContentView does nothing because the layout needs no data.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.report;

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

/**
 * 检查报告入口
 * check Report
 */
@InjectLayer(parent = R.id.layout_main, value = R.layout.activity_report_enter)
public class ReportEnterActivity extends HsBaseActivity {

	@Override
	public void renderContentView(Bundle savedInstanceState, JSONObject json) {
	}

	public void click(View v) {
		JSONObject json=new JSONObject();
		/***********************化验单**********************************************/
		if (v == vs.report_sh_rela) {
			JsonUtils.put(json, "reportType", 1);
			openActivity(makeStyle(ReportValiCardActivity.class,
					16, "化验单", "back",
					"返回", null, null), json.toString());

		}
		/***********************体检报告单*********/
		if (v == vs.report_yx_rela) {
			JsonUtils.put(json, "reportType", 2);
			openActivity(makeStyle(ReportValiCardActivity.class,
					16, "体检报告单", "back",
					"返回", null, null), json.toString());

		}
	}

	/**
	 * Each annotated field routes its OnClick to the method named "click", so renaming that method
	 * breaks both rows.
	 */
	class Views {
		@InjectBinder(listeners = { OnClick.class }, method = "click")
		private RelativeLayout report_sh_rela;
		@InjectBinder(listeners = { OnClick.class }, method = "click")
		private RelativeLayout report_yx_rela;
	}

	@InjectAll
	Views vs;
}
