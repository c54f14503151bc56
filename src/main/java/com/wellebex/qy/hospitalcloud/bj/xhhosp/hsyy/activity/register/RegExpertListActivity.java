/*
 * Lists the doctors of one department and leads from a tapped doctor to that doctor's schedule
 * screen. renderContentView maps the incoming JSON onto a department object and calls regExpert,
 * which requests the department's doctors from the configured server. It decrypts the reply's
 * rtnObj with the "keyvalue" preference and binds the result to the list. A tap sends a second
 * request for that doctor's schedules. On success the reply, with the hospital id and the doctor's
 * JSON added, is opened in RegDoctorBaseActivity. Either request's failure shows a generic message
 * and reports the URL and error text to the server.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.register;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.android.pc.ioc.app.Ioc;
import com.android.pc.ioc.inject.InjectAll;
import com.android.pc.ioc.inject.InjectHttpErr;
import com.android.pc.ioc.inject.InjectHttpOk;
import com.android.pc.ioc.inject.InjectLayer;
import com.android.pc.ioc.internet.ResponseEntity;
import com.android.pc.utilsplus.CloudUtils;
import com.android.pc.utilsplus.MessageUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.wellebex.medclientengine.handler.JsonResultHandler;
import com.wellebex.medclientengine.object.DepartmentSmallNewData;
import com.wellebex.medclientengine.object.DoctorNewData;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.R;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.depart.RegDoctorBaseActivity;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.adapter.DoctorListAdapter;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.base.HsBaseActivity;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.manager.CommonManager;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.util.CommonApiUpsendUtils;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.util.HsMedDes;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.util.ParseJsons;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.util.PreferUtils;
import com.medutilities.JsonUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

@InjectLayer(R.layout.expertlistshow_layout)
public class RegExpertListActivity extends HsBaseActivity {

	/**
	 * Set in renderContentView; regExpert reads the department id from this field rather than from
	 * its parameter.
	 */
	DepartmentSmallNewData departmentData;
	private String depId;
	/**
	 * Replaced only when a reply decrypts to non-empty text, so it stays null until then.
	 */
	private List<DoctorNewData> dataList;
	/**
	 * Copied into the schedule reply under "hid" before the next screen is opened.
	 */
	private String hospId;

	@InjectAll
	Views vs;

	@Override
	public void renderContentView(Bundle savedInstanceState, JSONObject data) {

		// 获取进入该界面的参数
		data = CommonManager.parseToData(data);
		// Read from the parsed data, before that same data is mapped onto the department bean
		// below.
		hospId = JsonUtils.getStr(data, "hid");

		// The whole incoming object is mapped onto DepartmentSmallNewData, which must yield a
		// department id for the request URL.
		Object object = ParseJsons.jsonToBean(data.toString(),
				DepartmentSmallNewData.class);
		departmentData = (DepartmentSmallNewData) object;
		depId = departmentData.getDeptId();
		regExpert(departmentData);
	}

	void regExpert(DepartmentSmallNewData depData) {
		JSONObject urlParam = new JSONObject();
		try {
			urlParam.put("id", departmentData.getDeptId());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// 获取服务器配置参数：
		String hid = Ioc.getIoc().getConfigValue("hospital_id");
		String ip = Ioc.getIoc().getConfigValue("server_ip");
		String port = Ioc.getIoc().getConfigValue("server_port");
		String reqUrl = CloudUtils.getServerHost(ip, port) + "/" + hid
				+ "/doctor/v11/listDoctors?deptId="
				+ departmentData.getDeptId();
		// The handler's @InjectHttpOk method takes the response and its @InjectHttpErr method
		// takes failures.
		CloudUtils.sendGetRequest(reqUrl, true, mThis,
				new JsonResultHandler() {

					@InjectHttpOk
					private void success(ResponseEntity response) {
						// A reply that is not a success result is ignored here: no message is
						// shown and the list is left unchanged.
						if (response.isSuccessResult()) {
							JSONObject json = response.getResponse();

							// rtnObj carries the encrypted doctor list; the key comes from the
							// "keyvalue" preference, defaulting to empty.
							String rtnObj = JsonUtils.getStr(json, "rtnObj");
							String deptListInfo = HsMedDes.decDes(rtnObj,
									PreferUtils.getPrefString(mThis, "keyvalue",
											""));

							Gson g = new Gson();
							if (!TextUtils.isEmpty(deptListInfo)) {
								dataList = g.fromJson(
										deptListInfo,
										new TypeToken<List<DoctorNewData>>() {
										}.getType());
							}

							// Only a list that is present and empty shows the message; every other
							// case, null included, goes to the adapter branch.
							if (dataList != null && dataList.size() == 0) {
								MessageUtils
										.showMessage(mThis, "该科室没有医生数据！");
							} else {
								DoctorListAdapter adapter = new DoctorListAdapter(
										dataList);
								vs.mLeft.setAdapter(adapter);
								adapter.notifyDataSetChanged();
								// The click listener is installed only after a doctor list has
								// been bound.
								vs.mLeft.setOnItemClickListener(new AdapterView.OnItemClickListener() {

									@Override
									public void onItemClick(
											AdapterView<?> parent, View view,
											int position, long id) {
										// Captured so it can be added to the schedule reply as
										// "doc".
										JSONObject tempjson = ((DoctorNewData) parent
												.getItemAtPosition(position))
												.toJson();
										// 先获取号源
										final DoctorNewData doctorNewData = (DoctorNewData) parent
												.getItemAtPosition(position);
										String hid = Ioc.getIoc()
												.getConfigValue("hospital_id");
										String ip = Ioc.getIoc()
												.getConfigValue("server_ip");
										String port = Ioc.getIoc()
												.getConfigValue("server_port");

										// Final so the failure callback below can report the same
										// URL.
										final String reqUrl = CloudUtils
												.getServerHost(ip, port)
												+ "/"
												+ hid
												+ "/sch/v11/listSchs?schType=0&docId="
												+ doctorNewData.docId;
										CloudUtils
												.sendGetRequest(
														reqUrl,
														true,
														mThis,
														new JsonResultHandler() {

															@InjectHttpOk
															protected void onsuccess(
																	ResponseEntity response) {

																JSONObject json = response
																		.getResponse();

																// On success the schedule reply itself becomes the
																// next screen's input, extended with "hid" and
																// "doc".
																if (response
																		.isSuccessResult()) {
																	// 填充json信息
																	JsonUtils
																			.put(json,
																					"hid",
																					hospId);
																	JsonUtils
																			.put(json,
																					"doc",
																					tempjson);
																	openActivity(
																			makeStyle(
																					RegDoctorBaseActivity.class,
																					mModuleType,
																					"预约挂号",
																					"back",
																					"返回",
																					null,
																					null),
																			json.toString());
																} else {
																	// A non-success reply shows the server's own message
																	// instead of opening the next screen.
																	MessageUtils
																			.showMessage(
																					mThis,
																					response.getMessage());
																}
															}

															@InjectHttpErr
															protected void onfail(
																	ResponseEntity response) {

																MessageUtils
																		.showMessage(
																				mThis,
																				getResources()
																						.getString(
																								R.string.request_fail));
																CommonApiUpsendUtils
																		.sendExceptionToServer(
																				mThis,
																				reqUrl,
																				response.getMessage());
															}
														});

									}
								});
							}
						}
					}

					// Reports the doctor-list URL, not a schedule URL, since only the outer
					// request reaches this handler.
					@InjectHttpErr
					private void fail(ResponseEntity response) {
						MessageUtils.showMessage(mThis,
								getResources().getString(R.string.request_fail));
						CommonApiUpsendUtils.sendExceptionToServer(mThis,
								reqUrl, response.getMessage());
					}
				});

	}

	class Views {
		ListView mLeft;

	}

}
