/*
 * Second level of the department browse: lists the departments under one section and opens the
 * doctor grid for a tapped one. Unlike the section screen, it extends BaseActivity and adds its
 * layout with addMainView at render time instead of through an injected layout. renderContentView
 * posts a ListDeptsBySect query for the sectId in the start data. The success callback decrypts
 * the result when it is flagged, parses it with Gson and passes the result, possibly null, to
 * showSectList.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.depart;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.android.pc.ioc.app.Ioc;
import com.android.pc.ioc.inject.InjectHttpErr;
import com.android.pc.ioc.inject.InjectHttpOk;
import com.android.pc.ioc.internet.ResponseEntity;
import com.android.pc.utilsplus.CloudUtils;
import com.android.pc.utilsplus.MessageUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.wellebex.medclientengine.handler.JsonResultHandler;
import com.wellebex.medclientengine.object.DepartmentSchNewData;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.R;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.adapter.GridAdapter;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.base.BaseActivity;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.manager.CommonManager;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.util.HsMedDes;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.util.PreferUtils;
import com.medutilities.JsonUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class DepartSubListActivity extends BaseActivity {


	private GridView mGridView;

	/**
	 * The click listener is set before the adapter; both read DepartmentSchNewData items from the
	 * list the callback passed in.
	 */
	private void showSectList(List<DepartmentSchNewData> sectList) {
		mGridView = (GridView) findViewById(R.id.cate_grid);
		mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				DepartmentSchNewData depData = (DepartmentSchNewData) parent
						.getItemAtPosition(position);
				String deptName;
				// This uses the same hyphen rule as the section grid: "A-B" becomes "B", while a
				// name starting with a hyphen is kept whole.
				if(depData.getDeptName().indexOf("-")>0){
					deptName = depData.getDeptName().split("-", -1)[1];
				}else{
					deptName = depData.getDeptName();
				}
				JSONObject jsonParam = new JSONObject();
				try {
					// Only deptId is forwarded; DoctorsGridViewActivity gets the shortened name as
					// its title and no right-hand button label.
					jsonParam.put("deptId", depData.getDeptId());
					openActivity(
							makeStyle(DoctorsGridViewActivity.class,
									mModuleType, deptName, "back", "返回", null,
									null), jsonParam.toString());
				} catch (JSONException e) {
					e.printStackTrace();
				}
				
			}
		});
		mGridView.setAdapter(new GridAdapter(mGridView, sectList) {
			@Override
			protected void getTypedViewValue(ViewGroup parent, View typedView,
					int position, int type) {
				final TextView v = ((TextView) typedView);
				final DepartmentSchNewData item = (DepartmentSchNewData) getItem(position);
				String deptName ;
				if(item.getDeptName().indexOf("-")>0){
					deptName = item.getDeptName().split("-", -1)[1];
				}else{
					deptName = item.getDeptName();
				}
				// A name that shortens to empty, such as "A-", leaves a blank cell painted with
				// the whites colour.
				if (!TextUtils.isEmpty(deptName)) {
					v.setText(deptName);
				} else {
					v.setText("");
					v.setBackgroundResource(R.color.whites);
				}
			}
		});
	}

	@Override
	public void renderContentView(Bundle savedInstanceState, JSONObject json) {
		// The layout is added before the query is sent, because showSectList looks up cate_grid in
		// it when the response arrives.
		addMainView(R.layout.register_department);
		json = CommonManager.parseToData(json);
		String sectId = JsonUtils.getStr(json, "sectId");
		String hid = Ioc.getIoc().getConfigValue("hospital_id");
		String ip = Ioc.getIoc().getConfigValue("server_ip");
		String port = Ioc.getIoc().getConfigValue("server_port");
		try {
			String reqUrl = new StringBuilder(String.valueOf(CloudUtils.getServerHost(ip, port)))
					.append("/" + hid).append("/transfer/v11/accessQuery")
					.toString();
			JSONObject jsonObj = new JSONObject();
			// The body is {"bizName":"ListDeptsBySect","jsonParam":{"sectId":…}}, sent to the same
			// accessQuery URL as the section list.
			jsonObj.put("bizName", "ListDeptsBySect");
			JSONObject jsonParam = new JSONObject();
			jsonParam.put("sectId", sectId);
			jsonObj.put("jsonParam", jsonParam);
			CloudUtils.sendPostRequest(reqUrl, jsonObj, mThis, new JsonResultHandler() {
						@InjectHttpOk
						private void success(ResponseEntity entity) {
							if (entity.isSuccessResult()) {
								boolean encStatus = JsonUtils.getBoolean(
										entity.getResponse(), "encStatus");
								String rtnObj = JsonUtils.getStr(
										entity.getResponse(), "rtnObj");
								List<DepartmentSchNewData> sectList;
								Gson g = new Gson();
								// Decryption uses the "keyvalue" preference. An empty decrypted
								// string, or an empty plain rtnObj, yields a null list without
								// calling Gson.
								if (encStatus) {
									String keyStr = PreferUtils.getPrefString(
											mThis, "keyvalue", "");
									String keyConfig = HsMedDes.decDes(rtnObj,
											keyStr);
									if (!TextUtils.isEmpty(keyConfig)) {
										sectList = g
												.fromJson(
														keyConfig,
														new TypeToken<List<DepartmentSchNewData>>() {
														}.getType());
									} else {
										sectList = null;
									}

								} else {
									if (!TextUtils.isEmpty(rtnObj)) {
										sectList = g
												.fromJson(
														rtnObj,
														new TypeToken<List<DepartmentSchNewData>>() {
														}.getType());
									} else {
										sectList = null;
									}
								}
								showSectList(sectList);
							} else {
								// A failed result only shows the server message; the grid is not
								// built.
								MessageUtils.showMessage(mThis,
										entity.getMessage());
							}
						}

						// Transport errors show the generic request_fail string.
						@InjectHttpErr
						private void fail(ResponseEntity entity) {
							MessageUtils.showMessage(mThis, getResources()
									.getString(R.string.request_fail));
						}
					});
		} catch (JSONException e1) {
			// A JSONException while building the body means no request is made.
			e1.printStackTrace();
		}
	}

	/**
	 * The right title button opens search with module type 1, as on the section screen.
	 */
	@Override
	protected void clickRightButton(View v) {
		super.clickRightButton(v);
		openActivity(makeStyle(SearchActivity_new.class,
				1, "搜索", "back", "返回",
				null, null), null);
	}
}
