/*
 * Shows a hospital's departments in a grid and opens a department's introduction when one is
 * tapped. renderContentView decrypts the rtnObj of the incoming data with the "keyvalue"
 * preference and parses it into department objects. It binds them to a GridAdapter that colours
 * cells by position. A tap builds a small JSON of the department's summary, id and name and opens
 * SmallDepartmentShow with it. request chooses a follow-up screen from the "doctor_mode" version
 * setting.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.register;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.android.pc.ioc.inject.InjectAll;
import com.android.pc.ioc.inject.InjectLayer;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.wellebex.medclientengine.object.DepartmentNewData;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.R;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.adapter.GridAdapter;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.application.AppConfig;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.base.HsBaseActivity;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.manager.CommonManager;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.util.HsMedDes;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.util.PreferUtils;
import com.medutilities.JsonUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

@InjectLayer(R.layout.activity_register_dep)
public class RegdepartmentList extends HsBaseActivity {

	String hospId;

	@InjectAll
	Views vs;

	@Override
	public void renderContentView(Bundle savedInstanceState, JSONObject data) {

		// 接收上个界面传递过来的数据
		String rtnObj = JsonUtils.getStr(CommonManager.parseToData(data), "rtnObj");
		String keyConfig = PreferUtils.getPrefString(mThis, "keyvalue", "");
		String deptListInfo = HsMedDes.decDes(rtnObj, keyConfig);
		Gson g = new Gson();
		// Stays null when decryption yields empty text, and is then handed to the adapter as null.
		List<DepartmentNewData> data2 = null;
		if (!TextUtils.isEmpty(deptListInfo)) {
			data2 = g.fromJson(deptListInfo,
					new TypeToken<List<DepartmentNewData>>() {
					}.getType());
		}

		hospId = JsonUtils.getStr(data, "hid");// 得到医院的id
		vs.cate_grid.setAdapter(new GridAdapter(vs.cate_grid, data2) {
			@Override
			protected void getTypedViewValue(ViewGroup parent, View typedView,
					int position, int type) {
				final TextView v = (TextView) typedView;
				final DepartmentNewData item = (DepartmentNewData) getItem(position);
				v.setText(item != null ? item.getSectName() : null);
				// Enabled cells at even positions get the blue selector and the rest the other
				// one, e.g. position 0 blue and position 1 the right-hand style.
				v.setBackgroundResource((isEnabled(position) && position % 2 == 0) ? R.drawable.selector_module_bg_blue
						: R.drawable.selector_module_bg_right);
			}
		});
		vs.cate_grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
				int position, long id) {
				final DepartmentNewData depData = (DepartmentNewData) parent
						.getItemAtPosition(position);
				// A JSONException while filling this object is only printed, so the next screen
				// may get fewer fields.
				JSONObject json = new JSONObject();
				try {
					json.put("sectSummary", depData.getSectSummary());
					json.put("sectId", depData.getSectId());
					json.put("sectName", depData.getSectName());
				} catch (JSONException e) {
					e.printStackTrace();
				}
				// The section name becomes the next screen's title, and "科室介绍" is passed as an
				// extra label.
				openActivity(makeStyle(SmallDepartmentShow.class, 2, depData
						.getSectName().toString(), "back", "返回", null,
						"科室介绍"), json.toString());
			}
		});
	}

	private void request(DepartmentNewData depData) {
		JSONObject tmp = depData.toJson();
		// Modes 1 and 3 open DepartmentSchedule and mode 2 opens RegExpertListActivity; any other
		// value opens nothing.
		int doctorMode = AppConfig.versionParamInteger(this, "doctor_mode");
		if (doctorMode == 1 || doctorMode == 3) {
			// 进入二级页面
			openActivity(makeStyle(DepartmentSchedule.class, mModuleType,
					mTitle, "back", "返回", null, null), tmp.toString());
		} else if (doctorMode == 2) {
			// 进入二级页面
			openActivity(makeStyle(RegExpertListActivity.class, mModuleType,
					mTitle, "back", "返回", null, null), tmp.toString());
		}
	}

	class Views {
		GridView cate_grid;

	}
}
