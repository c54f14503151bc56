/*
 * Collects a patient's name, card number and ID number, then opens HealthArchiveDetailActivity
 * with them as n, c and ic. For a signed-in user the fields are pre-filled from the last saved
 * archive patient. Tapping the name either sends the user to sign in or opens the patient list,
 * and the picked patient fills all three fields. Each accepted submit saves the entered values as
 * the new last archive patient.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.healtharchive;

import android.app.Activity;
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

@InjectLayer(parent = R.id.layout_main, value = R.layout.activity_valihealtharchive)
public class HealthArchiveEnterActivity extends HsBaseActivity {
	@InjectAll
	Views vs;

	/**
	 * Sent to the patient list as healthArchiveType. It is never changed here, so it is always 1.
	 */
	private int healthArchiveType = 1;// 默认值

	@Override
	public void renderContentView(Bundle savedInstanceState, JSONObject json) {
		String result = AppConfig.getLastArchivePatient(this);
		try {
			// Pre-fill needs both a signed-in user and a saved record. A malformed saved record is
			// only logged and leaves the fields empty.
			if (UserManager.isSignin(mThis) && !result.isEmpty()) {
				JSONObject json1 = new JSONObject(result);
				vs.health_archive_name
						.setText(JsonUtils.getStr(json1, "name"));
				vs.health_archive_card
						.setText(JsonUtils.getStr(json1, "card"));
				vs.health_archive_id_card.setText(JsonUtils.getStr(json1,
						"idNum"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public void click(View v) {
		if (v == vs.health_archive_name) {
			if (!UserManager.isSignin(this)) {
				CommonManager.gotoSignin2(this);
			} else {
				JSONObject json = new JSONObject();
				JsonUtils.put(json, "healthArchiveType", healthArchiveType);

				// Request code 1000 is the one onActivityResult checks for the picked patient.
				openActivityForResult(1000,
						makeStyle(PatientListReturnActivity.class,
								2, "就诊人信息列表", "back", "返回",
								null, "新增"), json.toString());
			}
		}
		if (v == vs.health_archive_button) {
			// Only name and card are required; an empty ID number is still saved and sent.
			if (vs.health_archive_name.getText().toString().isEmpty()
					|| vs.health_archive_card.getText().toString().isEmpty()) {
				MessageUtils.showMessage(mThis, "相关信息不能为空！");
			} else {
				AppConfig.setLastArchivePatient(this, vs.health_archive_name
						.getText().toString(),
						vs.health_archive_card.getText().toString(),
						vs.health_archive_id_card.getText().toString());

				JSONObject json = new JSONObject();
				JsonUtils.put(json, "n", vs.health_archive_name.getText()
						.toString());
				JsonUtils.put(json, "c", vs.health_archive_card.getText()
						.toString());
				JsonUtils.put(json, "ic", vs.health_archive_id_card.getText()
						.toString());

				openActivity(makeStyle(HealthArchiveDetailActivity.class,
						17, "查询结果", "back", "返回", null,
						null), json.toString());
			}

		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		if (requestCode == 1000 && resultCode == Activity.RESULT_OK
				&& data != null) {
			// The picked patient arrives as a Serializable under "data". Its ID fills the id-card
			// field and its card fills the card field.
			PatientData p = (PatientData) data
					.getSerializableExtra("data");

			vs.health_archive_name.setText(p.getName());
			vs.health_archive_id_card.setText(p.getID());
			vs.health_archive_card.setText(p.getCard());
		}
	}

	/**
	 * The name field is bound to click and filled only by pre-fill or a patient pick; the two
	 * ClearEditText fields have no listeners here.
	 */
	class Views {
		@InjectBinder(listeners = { OnClick.class }, method = "click")
		private TextView health_archive_name;
		private ClearEditText health_archive_card;
		private ClearEditText health_archive_id_card;
		@InjectBinder(listeners = { OnClick.class }, method = "click")
		private Button health_archive_button;
	}

}
