/*
 * Patient list variant that, for a chosen patient, opens the pre-visit self-description screen
 * with a JSON extra holding the patient as patEntity and the given department object as depEntity,
 * then closes itself.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.patient;

import com.wellebex.medclientengine.object.PatientDataNew;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.diagnew.PatientDescActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 就诊人管理-就诊人信息-就诊人列表
 * 
 */
public class ManagerPatientListDescripteActivity extends ManagerPatientListActivity {

	public void toTargetActivity(PatientDataNew patientData,int position,JSONObject depEntity) {
		JSONObject js = new JSONObject();
		try {
			js.put("patEntity", patientData.toJson());
			js.put("depEntity", depEntity);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		openActivity(
				makeStyle(PatientDescActivity.class,
						getModuleType(), "诊前自述", "back", "返回", null,
						null), js.toString());
		finish();
	}
}
