/*
 * Patient list variant that hands the chosen patient back to the caller in the data extra with
 * result -1 and closes.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.patient;

import com.wellebex.medclientengine.object.PatientDataNew;

import org.json.JSONObject;

/**
 * 就诊人管理-就诊人信息-就诊人列表
 * 
 */
public class ManagerPatientListReturnActivity extends ManagerPatientListActivity {

	public void toTargetActivity(PatientDataNew patientData,int position,JSONObject js) {
		setResult(-1, getIntent().putExtra("data", patientData));
		finish();
	}
}
