/*
 * Lets a caller pick a patient: a tap returns the chosen PatientListNewData under data with
 * RESULT_OK and closes the screen, and setListViewLongClick turns long press off.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.patient;

import android.app.Activity;

import com.wellebex.medclientengine.object.PatientListNewData;

/**
 * 选择就诊人后将其作为结果返回
 */
public class PatientListReturnActivity extends PatientListActivity {

    @Override
    public void toTargetActivity(PatientListNewData data, int position) {
        // The intent that started this screen is reused to carry the result back.
        setResult(Activity.RESULT_OK, getIntent().putExtra("data", data));
        finish();
    }

    @Override
    public void setListViewLongClick() {
        vs.patient_name_list.setLongClickable(false);
    }
}
