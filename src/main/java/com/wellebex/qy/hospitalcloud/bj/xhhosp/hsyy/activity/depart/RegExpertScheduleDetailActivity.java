package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.depart;

import android.os.Bundle;

import com.medutilities.JsonUtils;
import com.wellebex.medclientengine.object.ScheduleDataNew;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.manager.CommonManager;

import org.json.JSONObject;

/**
 * 预约挂号 for a slot picked in the department schedule: the slot ("scheduleData") is shown and booked as
 * RegestSchInfoActivity books a doctor's slot.
 */
public class RegExpertScheduleDetailActivity extends RegestSchInfoActivity {
	@Override
	public void renderContentView(Bundle savedInstanceState, JSONObject json) {
		ScheduleDataNew s = new ScheduleDataNew(JsonUtils.getJson(CommonManager.parseToData(json), "scheduleData"));
		JSONObject slot = new JSONObject();
		JsonUtils.put(slot, "schId", s.getSchId());
		JsonUtils.put(slot, "deptName", s.getDeptName());
		JsonUtils.put(slot, "docName", s.getDocName());
		JsonUtils.put(slot, "schDate", s.getSchDate());
		JsonUtils.put(slot, "startTime", s.getStartTime());
		JsonUtils.put(slot, "clinicAddr", s.getDeptAddr());
		JsonUtils.put(slot, "cost", String.valueOf(s.getCost()));
		super.renderContentView(savedInstanceState, slot);
	}
}
