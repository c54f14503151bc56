/*
 * Keeps the patient list behaviour of PatientListBackupActivity, but opens the chosen patient's
 * details for result (request code 2) with the patient as JSON, and makes the list long-clickable.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.diagnew;

import com.wellebex.medclientengine.object.PatientData;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.patient.PatientDetailActivity;

public class NewPatientListToMyActivity extends PatientListBackupActivity {
	
	@Override
	public void toTargetActivity(PatientData bean) {
		openActivityForResult(2, makeStyle(PatientDetailActivity.class, mModuleType, "就诊人信息", "back", "返回", null, "保存"), bean.toJson().toString());
	}
	
	@Override
	public void setListViewLongClick() {
		vs.patient_name_list.setLongClickable(true);
	}

}
