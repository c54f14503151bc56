/*
 * Loads the registration records returned for the REQUEST_REG_CANCELLISTREG request, shows them in
 * a list or shows a no-data image, and opens a record's detail screen when a row is tapped.
 * renderContentView binds the two views and calls getReglist. getReglist sends a GET request, and
 * its success handler reads rtnObj, decrypts it when encStatus is true, and builds the adapter.
 * The detail screen is opened with request code 38, and onActivityResult fetches the list again
 * only when that code comes back with RESULT_OK.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.depart;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.android.pc.ioc.inject.InjectAll;
import com.android.pc.ioc.inject.InjectHttpErr;
import com.android.pc.ioc.inject.InjectHttpOk;
import com.android.pc.ioc.inject.InjectLayer;
import com.android.pc.ioc.internet.ResponseEntity;
import com.android.pc.utilsplus.CloudUtils;
import com.android.pc.utilsplus.MessageUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.wellebex.medclientengine.constants.RequestConstants;
import com.wellebex.medclientengine.handler.JsonResultHandler;
import com.wellebex.medclientengine.object.NewRegisterData;
import com.wellebex.medclientuikit.utils.ToolUtils;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.R;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.adapter.RegiestRecordAdapter;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.application.UrlConfig;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.base.HsBaseActivity;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.util.CommonApiUpsendUtils;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.util.HsMedDes;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.util.PreferUtils;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.view.WaitWindow;
import com.medutilities.JsonUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 挂号记录
 * 
 */
@InjectLayer(R.layout.activity_regiestrecordlist)
public class RegisterRecordListCancelNoActivity extends HsBaseActivity {

	/**
	 * Groups the list and the empty-state image; both fields are assigned again in
	 * renderContentView before any use.
	 */
	@InjectAll
	Views vs;
	/**
	 * Adapter from the latest successful load. The row click listener reads records from it, and
	 * each reload replaces it.
	 */
	private RegiestRecordAdapter regiestRecordAdapter;

	@Override
	public void renderContentView(Bundle savedInstanceState, JSONObject input) {
		// Both views are looked up here so the fields are set before getReglist changes their
		// visibility.
		vs.reg_list_listview = (ListView) findViewById(R.id.reg_list_listview);
		vs.reg_img_no_data = (ImageView) findViewById(R.id.reg_img_no_data);
		getReglist();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled return, or any request code other than 38, leaves the shown list as it is.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case 38:
				// A failure while reloading is only printed, so the activity stays open with its
				// previous content.
				try {
					getReglist();
				} catch (Exception ex) {
					ex.printStackTrace();
				}
				break;
			default:
				break;
			}
		}
	}

	/**
	 * 获取挂号记录
	 */
	private void getReglist() {
		// Every branch of both the success handler and the fail handler closes this window.
		WaitWindow.open(mThis, "数据正在加载中...");
		// Starts in the list-visible state; the handlers switch to the image when there is nothing
		// to show.
		vs.reg_list_listview.setVisibility(View.VISIBLE);
		vs.reg_img_no_data.setVisibility(View.GONE);

		JSONObject obj = new JSONObject();
		String regList_URL = UrlConfig.getNewRequestUrl(mThis, RequestConstants.REQUEST_REG_CANCELLISTREG, obj);
		CloudUtils.sendGetRequest(regList_URL, false, mThis,
				new JsonResultHandler() {
					@InjectHttpOk
					private void success(ResponseEntity re) {

						WaitWindow.close();
						if (re.isSuccessResult()) {

							boolean encStatus = JsonUtils.getBoolean(
									re.getResponse(), "encStatus");
							String rtnObj = JsonUtils.getStr(re.getResponse(),
									"rtnObj");
							List<NewRegisterData> registerDatas = null;
							Gson gson = new Gson();
							// An encrypted payload is decrypted before parsing. The key comes from
							// the "keyvalue" preference, and CommonApiUpsendUtils.getAppConfig
							// supplies it when the stored value is empty.
							if (encStatus) {
								String keyStr = "";
								keyStr = PreferUtils.getPrefString(mThis,
										"keyvalue", "");
								if (keyStr == null
										|| TextUtils.isEmpty(keyStr)) {
									keyStr = CommonApiUpsendUtils
											.getAppConfig(mThis);
								}
								String key = HsMedDes.decDes(rtnObj, keyStr);
								registerDatas = gson
										.fromJson(
												key,
												new TypeToken<List<NewRegisterData>>() {
												}.getType());
							} else {
								registerDatas = gson
										.fromJson(
												rtnObj,
												new TypeToken<List<NewRegisterData>>() {
												}.getType());
							}
							// A null parse result and an empty list are both treated as no
							// records: the image is shown, the list is hidden, and no adapter or
							// click listener is set.
							if (registerDatas == null || registerDatas.isEmpty()) {
								vs.reg_img_no_data.setVisibility(View.VISIBLE);
								vs.reg_list_listview.setVisibility(View.GONE);
								return;
							}

							regiestRecordAdapter = new RegiestRecordAdapter(
									mThis, registerDatas);
							vs.reg_list_listview
									.setAdapter(regiestRecordAdapter);
							vs.reg_list_listview
									.setOnItemClickListener(new AdapterView.OnItemClickListener() {

										@Override
										public void onItemClick(
												AdapterView<?> parent, View view,
												int position, long id) {
											// Taps that ToolUtils.isFastDoubleClick reports as too
											// quick are ignored, so one record is not opened
											// twice.
											if (!ToolUtils.isFastDoubleClick()) {
												NewRegisterData data = regiestRecordAdapter
														.getItem(position);
												// Detail input carries typeVal 1 plus the record's
												// regId, accessPatId and patName; a JSONException is
												// only printed, so the detail screen may still open
												// with partial input.
												JSONObject json = new JSONObject();
												try {
													json.put("typeVal", 1);
													json.put("regId",
															data.regId);
													json.put("accessPatId",
															data.accessPatId);
													json.put("patName",
															data.patName);
												} catch (JSONException e) {
													e.printStackTrace();
												}
												// Request code 38 matches the case handled in
												// onActivityResult, which triggers the reload.
												openActivityForResult(
														38,
														makeStyle(
																RegestRecordDetailActivity.class,
																mModuleType,
																"挂号单", "back",
																"返回", null, null),
														json.toString());
											}
										}
									});
						} else {
							// A non-success result falls back to the same empty state as an empty
							// list.
							WaitWindow.close();
							vs.reg_img_no_data.setVisibility(View.VISIBLE);
							vs.reg_list_listview.setVisibility(View.GONE);
						}

					}

					@InjectHttpErr
					private void fail(ResponseEntity re) {
						// On a network error the user sees the request_fail message and the empty
						// state is shown.
						MessageUtils.showMessage(mThis,
								getResources().getString(R.string.request_fail));
						vs.reg_img_no_data.setVisibility(View.VISIBLE);
						vs.reg_list_listview.setVisibility(View.GONE);
						WaitWindow.close();
					}
				});

	}

	class Views {
		public ListView reg_list_listview;
		private ImageView reg_img_no_data;
	}
}
