/*
 * Opens the patient detail screen when a patient is tapped in the personal center, and
 * setListViewLongClick keeps long press on so patients can be deleted from the list.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.patient;

import com.wellebex.medclientengine.object.PatientListNewData;
import com.medutilities.JsonUtils;

import org.json.JSONObject;

/***
 * 个人中心就诊人初始被点击所显示的内容
 *
 */
public class PatientListToMyActivity extends PatientListActivity{
	@Override
	public void toTargetActivity(PatientListNewData data, int position) {
        JSONObject json = data.toJson();
        // The row position travels with the item so the detail screen can send it back with a
        // delete result, which onActivityResult uses to remove that row.
        JsonUtils.put(json, "position", position);
        // Request code 2 matches the onActivityResult branch that applies edits or deletions.
        openActivityForResult(2,
                makeStyle(PatientDetailActivity.class, mModuleType, "就诊人信息", "back", "返回",
                        null, "保存"), json.toString());
	}

    @Override
    public void setListViewLongClick() {
        vs.patient_name_list.setLongClickable(true);
    }

}
