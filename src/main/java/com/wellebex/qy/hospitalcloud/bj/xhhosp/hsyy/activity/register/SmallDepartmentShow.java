/*
 * Lists the second-level departments of one section and routes a tapped department by module type.
 * fillData keeps the section JSON, reads its summary and name, and requests the department list.
 * The reply's rtnObj is decrypted with a key from preferences and parsed by Gson into data2, whose
 * names feed the list adapter. A tap looks up data2 at the same position and then opens the expert
 * list for module 2 or the department detail screen for module 25. Any other module first fetches
 * the department's doctors and then opens the doctor screen. The right button opens the section
 * summary page.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.register;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;

import com.android.pc.ioc.app.Ioc;
import com.android.pc.ioc.inject.InjectHttpErr;
import com.android.pc.ioc.inject.InjectHttpOk;
import com.android.pc.ioc.internet.ResponseEntity;
import com.android.pc.utilsplus.CloudUtils;
import com.android.pc.utilsplus.MessageUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.wellebex.medclientengine.constants.RequestConstants;
import com.wellebex.medclientengine.handler.JsonResultHandler;
import com.wellebex.medclientengine.object.DepartmentSmallNewData;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.R;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.depart.ShowDoctorActivity;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.diagnose.SicknessDetailForSymptomActivity;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.adapter.Small_Dep_Adapter;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.application.AppConfig;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.application.UrlConfig;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.base.BaseActivity2;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.util.CommonApiUpsendUtils;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.util.HsMedDes;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.util.PreferUtils;
import com.medutilities.JsonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SmallDepartmentShow extends BaseActivity2 {
	ListView Deplv;
	Small_Dep_Adapter adapter;
	/**
	 * List rows index straight into this list, because the adapter is built from its names in the
	 * same order.
	 */
	List<DepartmentSmallNewData> data2;
	JSONObject depjson;
	String sectSummary, deptId, sectName, mmtitle;

	@Override
	protected void fillData(JSONObject data) {
		// Kept so requestSmall can read sectId from it.
		this.depjson = data;
		sectSummary = JsonUtils.getStr(data, "sectSummary");
		sectName = JsonUtils.getStr(data, "sectName");
		requestSmall(this.mModuleType);
	}

	protected void initView() {
		addMainView(R.layout.smalldepartmentshow);
		Deplv = (ListView) findViewById(R.id.sds);
		Deplv.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				deptId = data2.get(position).getDeptId();
				mmtitle =data2.get(position).getDeptName();
				// The tapped position maps to data2 only while the adapter was built from the
				// current data2.
				request(data2.get(position));
			}

		});
	}

	protected void clickRightButton(View v) {
		super.clickRightButton(v);
		JSONObject json = new JSONObject();
		try {
			json.put("sectSummary", sectSummary);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// The summary read in fillData becomes the next screen's JSON, and the section name
		// becomes its title.
		openActivity(makeStyle(BigDepartmentDetailShow.class,
				this.mModuleType, sectName, "back", "返回", null, null),
				json.toString());
	}

	private void requestSmall(int module) {
		try {
			JSONObject params = new JSONObject();
			params.put("id", depjson.getString("sectId"));

			// The URL combines the hospital id, server ip and port from the IoC config with the
			// section id as the sectId query; getString throws if sectId is absent, and the outer
			// catch only logs that.
			String hid = Ioc.getIoc().getConfigValue("hospital_id");
			String ip = Ioc.getIoc().getConfigValue("server_ip");
			String port = Ioc.getIoc().getConfigValue("server_port");

			final String reqUrl = CloudUtils.getServerHost(ip, port) + "/"
					+ hid + "/dept/v11/listDepts?sectId="
					+ depjson.getString("sectId");

			CloudUtils.sendGetRequest(reqUrl, true, mThis,
					new JsonResultHandler() {
						@InjectHttpOk
						private void success(ResponseEntity res) {
							System.out.println(res);
							if (res.isSuccessResult()) {
								JSONObject json = res.getResponse();
								String rtnObj = JsonUtils.getStr(json,
										"rtnObj");
								// rtnObj arrives encrypted and is decrypted with the key stored in
								// preferences under keyvalue.
								String deptListInfo = HsMedDes
										.decDes(rtnObj, PreferUtils
												.getPrefString(mThis,
														"keyvalue", ""));
								Gson g = new Gson();
								// If decryption yields nothing, data2 keeps its earlier value; the
								// loop below treats null as an empty list.
								if (!TextUtils.isEmpty(deptListInfo)) {// 二级科室
									data2 = g
											.fromJson(
													deptListInfo,
													new TypeToken<List<DepartmentSmallNewData>>() {
													}.getType());
								}
								
								List<String>dataarray=new ArrayList<String>();
								for (int i = 0; data2 != null && i < data2.size(); i++) {
									dataarray.add(data2.get(i).getDeptName());
								}
								// Each successful reply replaces the list adapter with a new one.
								adapter = new Small_Dep_Adapter(mThis,
										dataarray);
								Deplv.setAdapter(adapter);
							} else {
								MessageUtils.showMessage(mThis, res.getMessage());
								// Unsuccessful results and transport errors are both shown to the
								// user and reported to the server together with the URL.
								CommonApiUpsendUtils
										.sendExceptionToServer(mThis,reqUrl,res.getMessage());
							}
						}

						@InjectHttpErr
						private void fail(ResponseEntity res) {
							MessageUtils
									.showMessage(
											mThis,
											getResources().getString(
													R.string.request_fail));
							CommonApiUpsendUtils
							.sendExceptionToServer(mThis,reqUrl,res.getMessage());
						}
					});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void request(DepartmentSmallNewData depData) {
		final JSONObject tmp = depData.toJson();
		if (2 == mModuleType) {

			AppConfig.versionParamInteger(this, "doctor_mode");
			// Module 2 skips the network and passes the department JSON straight to the expert
			// list, titled with this screen's title.
			openActivity(makeStyle(RegExpertListActivity.class,
					mModuleType, mTitle, "back", "返回", null, null), tmp
					.toString());
		}else if(25==mModuleType){
			// Module 25 wraps the department under a dep key for the symptom detail screen.
			JSONObject json=new JSONObject();
			JsonUtils.put(json, "dep", depData.toJson());
			openActivity(makeStyle(SicknessDetailForSymptomActivity.class,
					getModuleType(), "科室详情", "back", "返回", null,
					null),json.toString());

		} else {
			try {
				JSONObject params = new JSONObject();
				// Other modules fetch the doctors of the tapped department by its id before moving
				// on.
				JsonUtils.put(params, "id", depData.getDeptId());

				String reqUrl = UrlConfig.getRequestUrl(mThis,
						RequestConstants.REQUEST_DEP_DR_LIST, params);

				CloudUtils.sendGetRequest(reqUrl, true, mThis,
						new JsonResultHandler() {
							@InjectHttpOk
							private void success(ResponseEntity res) {
								System.out.println(res);
								if (res.isSuccessResult()) {
									JSONObject json = res.getResponse();
									// The department is merged under dep into the reply, so the
									// doctor screen gets the doctor list and its department in one
									// object.
									JsonUtils.put(json, "dep", tmp);

									openActivity(
											makeStyle(ShowDoctorActivity.class,
													mModuleType, mTitle,
													"back", "返回", null, null),
											json.toString());
								} else {
									MessageUtils.showMessage(mThis,
											res.getMessage());
								}
							}

							@InjectHttpErr
							private void fail(ResponseEntity res) {
								MessageUtils
										.showMessage(
												mThis,
												getResources().getString(
														R.string.request_fail));
							}
						});
			} catch (Exception e) {
				// Errors while building this request are only logged, and the user sees no
				// message.
				e.printStackTrace();
			}
		}

	}

}
