/*
 * Shows one department's address and summary. The data object's rtnObj string is passed through
 * HsMedDes.decDes with the stored keyvalue preference, parsed as JSON into DepartmentNewData, and
 * its address and summary are written into the injected views.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.depart;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.pc.ioc.inject.InjectAll;
import com.android.pc.ioc.inject.InjectLayer;
import com.wellebex.medclientengine.object.DepartmentNewData;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.R;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.base.HsBaseActivity;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.manager.CommonManager;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.util.HsMedDes;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.util.PreferUtils;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.util.Utils;
import com.medutilities.JsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 科室详情界面
 */
@InjectLayer(R.layout.dep_detail)
public class DepartmentDetailActivity extends HsBaseActivity {

	@InjectAll
	Views vs;

	@Override
	public void renderContentView(Bundle savedInstanceState, JSONObject root) {
		JSONObject data = CommonManager.parseToData(root); // 提取data对象
		String body = JsonUtils.getStr(data, "rtnObj");

		String keyvalue = PreferUtils.getPrefString(mThis, "keyvalue", "");
		// Unlike the schedule screens, rtnObj is decoded here without looking at encStatus.
		String decDes = HsMedDes.decDes(body, keyvalue);

		// If the decoded text is not valid JSON, the exception is only printed and both views keep
		// their layout text.
		try {
			JSONObject boby = new JSONObject(decDes);
			DepartmentNewData departmentData = new DepartmentNewData(boby);
			String workAddr = departmentData.getAddr();
			String workDocument = departmentData.getSectSummary();

			// Lets a long summary scroll inside the TextView itself.
			vs.dep_document.setMovementMethod(new ScrollingMovementMethod());

			// The work_loc_time format takes address then time; the time argument is always 暂无时间,
			// and an empty address becomes 暂无地址.
			vs.dep_loc_time.setText(getString(R.string.work_loc_time,
					TextUtils.isEmpty(workAddr) ? "暂无地址" : workAddr, "暂无时间"));
			// Utils.toDBC is applied to the summary, or to 暂无描述 when the summary is empty.
			vs.dep_document.setText(Utils
					.toDBC(TextUtils.isEmpty(workDocument) ? "暂无描述"
							: workDocument));
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	class Views {
		public ImageView dep_pic;
		public TextView dep_loc_time;
		public TextView dep_document;
	}
}
