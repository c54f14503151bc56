/*
 * Lists departments parsed from the incoming JSON payload and, on a tap, opens the next screen
 * according to flag: with 1 it opens the expert list directly, with 2 it first requests the
 * department's detail and then opens the schedule screen carrying that response, and any other
 * value does nothing. renderContentView reads flag, hosDistId and districtName once. The click
 * listener reuses them on every tap, merging them with the tapped DepartmentData into a JSON
 * string that is handed to openActivity.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.depart;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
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
import com.wellebex.medclientengine.object.DepartmentData;
import com.wellebex.medclientuikit.adapter.CustomListAdapter;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.R;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.register.RegExpertListActivity;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.application.UrlConfig;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.base.HsBaseActivity;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.manager.CommonManager;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.util.ViewHolder;
import com.medutilities.JsonUtils;

import java.util.List;

import org.json.JSONObject;

@InjectLayer(parent = R.id.layout_main, value = R.layout.activity_department_list)
public class RegDepartmentListActivity extends HsBaseActivity {

	class Views {
		private ListView department_list;
	}

	@InjectAll
	Views vs;

	private RegDeptAdapter adapter;

	private List<DepartmentData> listData;

	private int flag;

	private String hosDistId;
	private String districtName;

	@Override
	public void renderContentView(Bundle savedInstanceState, JSONObject json) {
		JSONObject data = CommonManager.parseToData(json);
		flag = JsonUtils.getInt(data, "flag");// 1为专家列表，2为科室排班
		hosDistId = JsonUtils.getStr(data, "hosDistId");
		districtName = JsonUtils.getStr(data, "districtName");
		listData = DepartmentData.parseDepartmentListData(data);
		adapter = new RegDeptAdapter(mThis, listData);
		vs.department_list.setAdapter(adapter);
		vs.department_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				DepartmentData departmentData = (DepartmentData) adapter
						.getItem(position);
				// Built per tap and declared final because the flag-2 branch fills it further
				// inside the asynchronous success callback.
				final JSONObject json = new JSONObject();
				JsonUtils.put(json, "hosDistId", hosDistId);
				JsonUtils.put(json, "sectId", " ");
				JsonUtils.put(json, "deptName", departmentData.getDeptName());
				// The title joins the department and district names and caps the result at 10
				// characters plus an ellipsis. An 8-character name with a 4-character district
				// gives 8+1+4+1 = 14 characters, which is cut to the first 10 followed by "...",
				// 13 in all. A 2-character name with a 2-character district (6 characters) is kept
				// whole.
				String n = departmentData.getDeptName() + "（"+districtName+"）";
				if(n.length()>10){
					n = n.substring(0,10)+ "...";
				}
				final String  name = n;
				if (flag == 1) {
					// Only this branch puts deptId into the payload; the flag-2 branch sends it in
					// the detail request instead.
					JsonUtils.put(json, "deptId", departmentData.getDeptId());
					openActivity(makeStyle(RegExpertListActivity.class,mModuleType,name,
							"back", "返回", null, null), json.toString());
				} else if (flag == 2) {
					JSONObject js = new JSONObject();
					JsonUtils.put(js, "deptId", departmentData.getDeptId());
					// The detail request carries only deptId. On success the raw response becomes
					// the "department" field, which the schedule screen parses back into a
					// DepartmentData.
					String url = UrlConfig.getRequestUrl(mThis, RequestConstants.REQUEST_HOSPITAL_DEPT_DETAIL, js);
					CloudUtils.sendGetRequest(url, true, mThis,
							new JsonResultHandler() {
								@InjectHttpErr
								private void fail(ResponseEntity r) {
									MessageUtils.showMessage(mThis, getResources().getString(R.string.request_fail));
								}
								@InjectHttpOk
								private void success(ResponseEntity r) {
									// A response that arrives can still carry a failed result; in
									// that case the server's message is shown and no screen opens.
									if (r.isSuccessResult()) {
										JsonUtils.put(json, "department", r.getResponse());
										JsonUtils.put(json, "sectId", " ");
										openActivity(makeStyle(RegDepartmentScheduleActivity.class, mModuleType,name, "back", "返回", null, null),json.toString());
									} else {
										MessageUtils.showMessage(mThis, r.getMessage());
									}
								}
							});

				}
			}
		});

	}

	public class RegDeptAdapter extends CustomListAdapter<DepartmentData> {
		public RegDeptAdapter(Context context, List<DepartmentData> listData) {
			super(context, listData);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// Rows are inflated only when no recycled view is offered; on reuse, the ViewHolder
			// kept in the tag saves the findViewById lookup.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = mInflater.inflate(
						R.layout.small_department_list_item, null);
				holder.label1 = (TextView) convertView
						.findViewById(R.id.sm_id);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			DepartmentData data = (DepartmentData) getItem(position);
			if (data != null) {
				holder.label1.setText(data.getDeptName());
			}
			return convertView;
		}
	}
}
