/*
 * Collects a new patient's name, phone and ID number, with the phone prefilled from the logged-in
 * account, and submits it to the patient-add request. clickRightButton validates the fields,
 * builds a PatientDataNew, sets sex from a digit of the ID number and passes it to addPatient. On
 * a successful response the server's patId is copied into that object, which is then handed as
 * JSON to ManagerPatientCardAddActivity, and this screen closes. Tapping the patient info row
 * opens ChooseRelativePersonActivity, and its result comes back through onActivityResult into the
 * relativeName label.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.patient;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.pc.ioc.inject.InjectAll;
import com.android.pc.ioc.inject.InjectHttpErr;
import com.android.pc.ioc.inject.InjectHttpOk;
import com.android.pc.ioc.inject.InjectLayer;
import com.android.pc.ioc.internet.ResponseEntity;
import com.android.pc.utilsplus.CloudUtils;
import com.android.pc.utilsplus.MessageUtils;
import com.wellebex.medclientengine.constants.RequestConstants;
import com.wellebex.medclientengine.handler.JsonResultHandler;
import com.wellebex.medclientengine.object.PatientDataNew;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.R;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.depart.ChooseRelativePersonActivity;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.application.UrlConfig;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.base.HsBaseActivity;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.manager.UserManager;
import com.medutilities.JsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 添加就诊人
 * 
 */
@InjectLayer(parent = R.id.layout_main, value = R.layout.activity_manager_patient_modify)
public class ManagerPatientModifyActivity extends HsBaseActivity {

	/**
	 * Injected view holder; every handler below reads these fields without null checks, so
	 * injection must finish before renderContentView runs.
	 */
	@InjectAll
	Views vs;
	/**
	 * Last relationship returned by the chooser; it is only shown in relativeName, not added to
	 * the submitted patient.
	 */
	private String relativeValue;

	class Views {
		private EditText p_phone;
		private TextView p_name;
		private TextView p_id;
		private TextView manager_patient_add_notice;
		private RelativeLayout patInfoLayout;
		private TextView relativeName;
	}

	@Override
	public void renderContentView(Bundle bundle, JSONObject extras) {// 填充界面数据
		String mPhone=UserManager.getUserAccount(mThis);
		vs.p_phone.setText(mPhone);
		
		vs.patInfoLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The current label text goes out under "value", the same key onActivityResult
				// reads the chooser's answer from.
				JSONObject jsonObject = new JSONObject();
				try {
					jsonObject.put("value", vs.relativeName.getText().toString());
				} catch (JSONException e) {
					e.printStackTrace();
				}

				// 打开选择关系页面
				openActivity(makeStyle(ChooseRelativePersonActivity.class, mModuleType, "与就诊人关系", "back", "返回",
						null, null), jsonObject.toString());
			}
		});
	}

	/**
	 * Fields are checked in order name, phone, ID; the first empty one shows its message and no
	 * request is sent.
	 */
	@Override
	protected void clickRightButton(View v) {
		String name = vs.p_name.getText().toString().trim();
		String phone = vs.p_phone.getText().toString().trim();
		String idNum = vs.p_id.getText().toString().trim();

		if (TextUtils.isEmpty(name)) {
			MessageUtils.showMessage(mThis, "名字不能为空");
		} else if (TextUtils.isEmpty(phone)) {
			MessageUtils.showMessage(mThis, "电话不能为空");
		} else if (TextUtils.isEmpty(idNum)) {
			MessageUtils.showMessage(mThis, "身份证号不能为空");
		} else {
			final PatientDataNew patientDataNew = new PatientDataNew();
			patientDataNew.setPatientName(name);
			patientDataNew.setPhoneNo(phone);
			patientDataNew.setCardNo(idNum);
			// For 18 characters the second-to-last character is parsed: "11010119900307123X" gives
			// substring(16,17) = "3", which is odd, so sex = 1; an even digit gives 0.
			if(idNum.length()==18){
				int xx = Integer.parseInt(idNum.toString().substring(idNum.length() - 2,
						idNum.length() - 1));//第17位表示性别，奇数是男，偶数是女
				if(xx%2==0){
					patientDataNew.setSex(0);
				}else {
					patientDataNew.setSex(1);
				}
			}else{
				// Any length other than 18 uses the last character; if it is not a digit the
				// exception is printed, sex stays unset and the patient is still submitted.
				try {
					int xx = Integer.parseInt(idNum.toString().substring(idNum.toString().length() - 1,idNum.toString().length()));//第15位表示男女，奇数为男，偶数为女
					if(xx%2==0){
						patientDataNew.setSex(0);
					}else {
						patientDataNew.setSex(1);
					}
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}
			}
			addPatient(patientDataNew);
		}
	}

	/**
	 * 增加就诊人
	 * 
	 * @param patientDataNew
	 */
	private void addPatient(final PatientDataNew patientDataNew) {
		// The request URL comes from the add constant with empty parameters; the body is the
		// patient's toJson().
		String reqUrl = UrlConfig.getRequestUrl(mThis, RequestConstants.REQUEST_PATIENT_ADD_NEW, new JSONObject());
		CloudUtils.sendPostRequest(reqUrl, patientDataNew.toJson(), true, mThis, new JsonResultHandler() {
			@InjectHttpOk
			private void success(ResponseEntity re) {
				// An HTTP success can still carry a failed result, in which case the server's
				// message is shown and the screen stays open.
				if (re.isSuccessResult()) {
					// patId must be set before the second toJson() so the next screen receives the
					// new record's id; finish() then drops this screen from the back stack.
					patientDataNew.setPatId(JsonUtils.getStr(re.getResponse(), "patId"));
					String title = "绑定医院帐号";
					openActivity(makeStyle(ManagerPatientCardAddActivity.class, mModuleType, title, "back", "返回", null, "提交"),
							patientDataNew.toJson().toString());
					finish();
				} else {
					MessageUtils.showMessage(mThis, re.getMessage());
				}
			}

			// Transport errors show only the generic request_fail string.
			@InjectHttpErr
			private void fail(ResponseEntity re) {
				MessageUtils.showMessage(mThis, getResources().getString(R.string.request_fail));
			}
		});
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_OK updates the label; a null intent or missing extras throws, which is
		// caught, and the label is left unchanged.
		if (resultCode == RESULT_OK) {
			try {
				relativeValue = data.getExtras().getString("value");
				vs.relativeName.setText(relativeValue);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}
	
}
