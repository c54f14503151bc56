/*
 * Collects a patient's name, card number, ID number and phone, which are typed, prefilled from the
 * last saved patient or picked from the patient list, then opens the queue-number list for that
 * patient. The name field doubles as a picker: tapping it needs a signed-in user and returns the
 * choice through onActivityResult with request code 1000. Submitting saves the entries via
 * AppConfig.setLastPatient so the next visit is prefilled.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.cellsystem;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.android.pc.ioc.inject.InjectAll;
import com.android.pc.ioc.inject.InjectBinder;
import com.android.pc.ioc.inject.InjectLayer;
import com.android.pc.ioc.view.listener.OnClick;
import com.android.pc.utilsplus.MessageUtils;
import com.wellebex.medclientengine.object.PatientData;
import com.wellebex.medclientuikit.ui.widget.ClearEditText;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.R;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.patient.PatientListReturnActivity;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.application.AppConfig;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.base.HsBaseActivity;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.manager.CommonManager;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.manager.UserManager;
import com.medutilities.JsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

@InjectLayer(parent = R.id.layout_main, value = R.layout.activity_valicard_cellsystem)
public class CellSystemEnterValiCardActivity extends HsBaseActivity {
	@InjectAll
	Views view;

	@Override
	public void renderContentView(Bundle savedInstanceState, JSONObject data) {
		// The last patient is stored as a JSON string; an empty string skips prefill, and a parse
		// error leaves all fields blank after logging.
		String name = AppConfig.getLastPatient(this);
		JSONObject tmp;
		try {
			if (!name.isEmpty()) {
				tmp = new JSONObject(name);
				view.cellsystem_user_name.setText(JsonUtils.getStr(tmp, "name"));
				view.cellsystem_user_card.setText(JsonUtils.getStr(tmp, "card"));
				view.cellsystem_id_card.setText(JsonUtils.getStr(tmp, "ID"));
				view.cellsystem_phone.setText(JsonUtils.getStr(tmp, "phone"));
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	class Views {

		@InjectBinder(listeners = OnClick.class, method = "click")
		private Button cellsystem_submit_button;// 提交

		@InjectBinder(listeners = OnClick.class, method = "click")
		private TextView cellsystem_user_name;// 选择就诊人
		/**
		 * Editable fields filled from saved data or the picked patient and read back on submit.
		 */
		private ClearEditText cellsystem_user_card;
		private ClearEditText cellsystem_id_card;
		private ClearEditText cellsystem_phone;
	}

	public void click(View v) {
		// Views are compared by identity, since both the name field and the submit button route
		// here through the InjectBinder bindings.
		if (v == view.cellsystem_user_name) {
			if (!UserManager.isSignin(mThis)) {
				CommonManager.gotoSignin(mThis);
			} else {

				openActivityForResult(1000,
						makeStyle(PatientListReturnActivity.class,
								17, "就诊人信息列表",
								"back", "返回", null, "新增"), null);
			}
		} else if (v == view.cellsystem_submit_button) {
			doSearch();
		}

	}

	private void doSearch() {
		// Only name, ID number and phone are required; the card number may be empty and is still
		// sent.
		if (view.cellsystem_user_name.getText().toString().isEmpty()
				||view.cellsystem_id_card.getText().toString().isEmpty()
				|| view.cellsystem_phone.getText().toString().isEmpty()) {

			MessageUtils.showMessage(mThis, "相关信息不能为空！");

		} else {
			
			AppConfig.setLastPatient(this,view.cellsystem_user_name.getText().toString(), view.cellsystem_id_card.getText().toString(),
					view.cellsystem_phone.getText().toString());

			// 转到我的叫号页面
			try {

				// Short keys n, c, ic and m carry name, card, ID number and phone to
				// MyCellListActivity as a JSON string; any exception here is rethrown unchecked.
				JSONObject jsonj = new JSONObject();
				jsonj.put("n", view.cellsystem_user_name.getText().toString());
				jsonj.put("c", view.cellsystem_user_card.getText().toString());
				jsonj.put("ic", view.cellsystem_id_card.getText().toString());
				jsonj.put("m", view.cellsystem_phone.getText().toString());

				openActivity(makeStyle(MyCellListActivity.class,
						17,
						"我的叫号", "back", "返回", "refrash",
						"刷新"), jsonj.toString());
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		switch (requestCode) {
		case 1000:
			// A cancelled pick or missing intent leaves the fields unchanged; otherwise all four
			// fields are overwritten from the PatientData extra.
			if (resultCode == RESULT_OK && data != null) {
				PatientData patientData = (PatientData) data
						.getSerializableExtra("data");
				view.cellsystem_user_name.setText(patientData.getName());
                view.cellsystem_user_card.setText(patientData.getCard());
				view.cellsystem_id_card.setText(patientData.getID());
				view.cellsystem_phone.setText(patientData.getPhone());

			}
			break;
		}
	}

}
