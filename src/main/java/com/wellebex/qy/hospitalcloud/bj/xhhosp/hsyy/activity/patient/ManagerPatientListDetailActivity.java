/*
 * Patient list variant that opens the patient card list screen with the patient's JSON plus its
 * list index under position, titled 就诊人详情 with an 更新 right button; Back and the left button both
 * finish the screen.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.patient;

import android.view.KeyEvent;
import android.view.View;

import com.wellebex.medclientengine.object.PatientDataNew;
import com.medutilities.JsonUtils;

import org.json.JSONObject;

/**
 * 就诊人管理-就诊人信息-就诊人列表
 * 
 */
public class ManagerPatientListDetailActivity extends ManagerPatientListActivity {

	public void toTargetActivity(PatientDataNew patientData,int position,JSONObject js) {
		JSONObject json = patientData.toJson();
		JsonUtils.put(json, "position", position);
		openActivity(makeStyle(ManagerPatientCardListActivity.class, mModuleType, "就诊人详情",
				"back", "返回", null, "更新"), json.toString());
	}
	
	@Override
	protected void clickLeftButton(View v) {
		super.clickLeftButton(v);
		finish();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode == KeyEvent.KEYCODE_BACK){
			finish();
		}
		return false;
	}
}
