/*
 * Confirmation screen shown after a registration, offering two exits. renderContentView keeps the
 * incoming data. The click handler either returns to the main screen or passes that data on to
 * RegisterDetailPlusActivity and closes this screen.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.register;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.android.pc.ioc.inject.InjectAll;
import com.android.pc.ioc.inject.InjectBinder;
import com.android.pc.ioc.inject.InjectLayer;
import com.android.pc.ioc.view.listener.OnClick;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.R;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.depart.RegisterDetailPlusActivity;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.base.HsBaseActivity;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.manager.CommonManager;

import org.json.JSONObject;

@InjectLayer(parent = R.id.layout_main, value = R.layout.reg_suc)
public class RegSuccessActivity extends HsBaseActivity {

	/**
	 * Kept from renderContentView so the detail button can forward it unchanged.
	 */
	private JSONObject data;

	class Views {
		/**
		 * Both buttons route their clicks to click(View), which tells them apart by identity.
		 */
		@InjectBinder(listeners = OnClick.class, method = "click")
		private Button btn_go_main;
		@InjectBinder(listeners = OnClick.class, method = "click")
		private Button btn_reg_detail;
	}

	@InjectAll
	Views vs;

	@Override
	public void renderContentView(Bundle savedInstanceState, JSONObject data) {

		data = CommonManager.parseToData(data);
		this.data = data;

	}

	private void click(View v) {
		if (v == vs.btn_go_main) {
			CommonManager.gotoMain(mThis);
		} else if (v == vs.btn_reg_detail) {
			// finish() after opening the detail screen means going back from it does not return
			// here.
			openActivity(makeStyle(RegisterDetailPlusActivity.class, 0, "预约详情",
					"back", "返回", null, "取消预约"), data.toString());
			this.finish();
		}

	}
}
