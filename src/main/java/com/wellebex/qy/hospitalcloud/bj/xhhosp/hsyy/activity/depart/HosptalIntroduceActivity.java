/*
 * Builds a hospital introduction screen. initView inflates the layout, looks up the views and
 * wires grid taps; fillData then sends two independent GET requests, one for the section list
 * shown in the grid and one for the hospital profile shown in the header. Each response carries
 * rtnObj, which, when encStatus is true, goes through HsMedDes.decDes with a key taken from
 * preferences or, if none is stored, from CommonApiUpsendUtils.getAppConfig. Tapping a section
 * requests its doctors and opens ShowDoctorActivity with that response plus the section JSON under
 * "dep"; tapping hospitao_js opens HospitalIntroActivity with the hospital JSON text kept in
 * hospitalInfo.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.depart;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.pc.ioc.inject.InjectHttpErr;
import com.android.pc.ioc.inject.InjectHttpOk;
import com.android.pc.ioc.internet.ResponseEntity;
import com.android.pc.utilsplus.CloudUtils;
import com.android.pc.utilsplus.MessageUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.wellebex.medclientengine.constants.RequestConstants;
import com.wellebex.medclientengine.handler.JsonResultHandler;
import com.wellebex.medclientengine.object.DepartmentNewData;
import com.wellebex.medclientengine.object.HospitalInfoData;
import com.wellebex.medclientuikit.utils.ToolUtils;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.R;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.hospital.HospitalIntroActivity;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.adapter.GridGarlazaAdapter;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.application.UrlConfig;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.base.BaseActivity2;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.util.CommonApiUpsendUtils;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.util.HsMedDes;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.util.PreferUtils;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.view.WaitWindow;
import com.medutilities.ImageUtils;
import com.medutilities.JsonUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class HosptalIntroduceActivity extends BaseActivity2 {
	private TextView txtGrade;
	private ImageView imgHead;
	private TextView txtName, txtIntro;
	private GridView mGridView;
	private RelativeLayout hospitao_js,hospitao_ks;
	private LinearLayout hospital_intro_head_layout;
	/**
	 * JSON text of the hospital profile after any decDes step; null until that request succeeds,
	 * and onClick checks it before opening the intro screen.
	 */
	private String hospitalInfo;
	/**
	 * Set only when hospitalInfo parses as JSON; the header is updated only while it is non-null.
	 */
	private HospitalInfoData data2;

	@Override
	protected void fillData(JSONObject buddle) {
		// 科室列表
		WaitWindow.open(mThis, "数据正在加载中...");
		JSONObject urlParam = new JSONObject();
		final String reqUrl = UrlConfig.getNewRequestUrl(mThis,
				RequestConstants.REQUEST_USER_LISTSECTS, urlParam);
		try {
			CloudUtils.sendGetRequest(reqUrl, false, mThis,
					new JsonResultHandler() {
						@InjectHttpOk
						private void success(ResponseEntity entity) {
							if (entity.isSuccessResult()) {
								boolean encStatus = JsonUtils.getBoolean(
										entity.getResponse(), "encStatus");
								String rtnObj = JsonUtils.getStr(
										entity.getResponse(), "rtnObj");
								Gson g = new Gson();
								// Local list, separate from the HospitalInfoData field of the same
								// name.
								List<DepartmentNewData> data2;
								if (encStatus) {
									// A stored "keyvalue" preference wins; only when it is absent
									// or empty is the key taken from getAppConfig.
									String key = PreferUtils.getPrefString(
											mThis, "keyvalue", "");
									String keyStr = "";
									if (key != null
											&& !TextUtils.isEmpty(key)) {
										keyStr = key;
									} else {
										keyStr = CommonApiUpsendUtils
												.getAppConfig(mThis);
									}
									String keyConfig = HsMedDes.decDes(rtnObj,
											keyStr);
									// The TypeToken subclass keeps the generic
									// List<DepartmentNewData> type for Gson.
									data2 = g.fromJson(
											keyConfig,
											new TypeToken<List<DepartmentNewData>>() {
											}.getType());
								} else {
									data2 = g
											.fromJson(
													rtnObj,
													new TypeToken<List<DepartmentNewData>>() {
													}.getType());
								}
								// The grid is filled before the wait window closes.
								showSectList(data2);
								WaitWindow.close();
							} else {
								MessageUtils.showMessage(mThis,
										entity.getMessage());
								WaitWindow.close();
							}
						}

						@InjectHttpErr
						private void fail(ResponseEntity entity) {
							MessageUtils.showMessage(mThis, mThis
									.getResources().getString(
											R.string.request_fail));
							// Besides the toast, a failed request is reported with its URL and
							// message.
							CommonApiUpsendUtils.sendExceptionToServer(mThis,
									reqUrl, entity.getMessage());
							WaitWindow.close();
						}

					});
		} catch (Exception e) {
			// An exception thrown while sending is reported the same way as a failed response.
			CommonApiUpsendUtils.sendExceptionToServer(mThis, reqUrl,
					e.getMessage());
		}

		// Sent right after the first request without waiting for it, so the two responses can
		// arrive in either order.
		JSONObject urlParam2 = new JSONObject();
		final String reqUrl1 = UrlConfig.getNewRequestUrl(mThis,
				RequestConstants.REQUEST_USER_GETHOS, urlParam2);
		try {
			CloudUtils.sendGetRequest(reqUrl1, false, mThis,
					new JsonResultHandler() {
						@InjectHttpOk
						private void success(ResponseEntity entity) {
							if (entity.isSuccessResult()) {
								// 加载医院信息
								JSONObject jsonData = entity.getResponse();
								boolean encStatus = JsonUtils.getBoolean(
										jsonData, "encStatus");
								String rtnObj = JsonUtils.getStr(jsonData,
										"rtnObj");
								if (encStatus) {
									String key = PreferUtils.getPrefString(
											mThis, "keyvalue", "");
									String keyStr = "";
									if (key != null
											&& !TextUtils.isEmpty(key)) {
										keyStr = key;
									} else {
										keyStr = CommonApiUpsendUtils
												.getAppConfig(mThis);
									}

									hospitalInfo = HsMedDes.decDes(rtnObj,
											keyStr);
								} else {
									hospitalInfo = rtnObj;
								}

								JSONObject hospInfoObject;
								// A parse failure is only printed and leaves data2 as it was, null
								// on first load, so the header keeps the layout's text.
								try {
									hospInfoObject = new JSONObject(
											hospitalInfo);
									data2 = new HospitalInfoData(hospInfoObject);
								} catch (JSONException e) {
									e.printStackTrace();
								}
								if (data2 != null) {
									txtName.setText(data2.name);
									// A null or empty summary leaves the existing intro text in
									// place.
									if (data2.summary != null
											&& data2.summary.length() > 0) {
										txtIntro.setText(data2.summary);
									}
								}
								if (data2 != null
										&& !TextUtils.isEmpty(data2.logo)) {
									ImageUtils.loadImage(mThis, data2.logo, 5,
											imgHead);
								}
							} else {
								MessageUtils.showMessage(mThis,
										entity.getMessage());
							}
						}

						@InjectHttpErr
						private void fail(ResponseEntity entity) {
							MessageUtils.showMessage(
									mThis,
									getResources().getString(
											R.string.request_fail));
							CommonApiUpsendUtils.sendExceptionToServer(mThis,
									reqUrl1, entity.getMessage());
						}

					});
		} catch (Exception e) {
			CommonApiUpsendUtils.sendExceptionToServer(mThis, reqUrl1,
					e.getMessage());
		}

	}

	/**
	 * The intro, header and section blocks become visible only once a section list has arrived.
	 */
	private void showSectList(List<DepartmentNewData> data2) {
		hospitao_js.setVisibility(View.VISIBLE);
		hospital_intro_head_layout.setVisibility(View.VISIBLE);
		hospitao_ks.setVisibility(View.VISIBLE);
		mGridView.setAdapter(new GridGarlazaAdapter(mGridView, data2) {
			@Override
			protected void getTypedViewValue(ViewGroup root, View typedView,
					int position, int type) {
				TextView v = (TextView) typedView;
				DepartmentNewData item = (DepartmentNewData) getItem(position);
				// A null item gives the cell a null text instead of throwing.
				v.setText(item != null ? item.getSectName() : null);
				// Enabled even positions get the blue selector, every other cell the right one;
				// position 0 is blue, 1 is right, 2 is blue.
				v.setBackgroundResource(isEnabled(position) && position % 2 == 0 ? R.drawable.selector_module_bg_blue
						: R.drawable.selector_module_bg_right);
			}
		});
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.hospitao_js) {
			// Quick repeated taps are ignored.
			if (ToolUtils.isFastDoubleClick()) {
				return;
			}
			// Does nothing until the hospital request has stored the profile text.
			if (hospitalInfo != null && !TextUtils.isEmpty(hospitalInfo)) {
				openActivity(makeStyle(HospitalIntroActivity.class,
						5, "医院介绍", "back", "返回", null, null),
						hospitalInfo.toString());
			}
		}
	}

	@Override
	protected void initView() {
		addMainView(R.layout.activity_hospintroduce);
		hospitao_js = (RelativeLayout) findViewById(R.id.hospitao_js);
		hospital_intro_head_layout = (LinearLayout) findViewById(R.id.hospital_intro_head_layout);
		hospitao_ks = (RelativeLayout) findViewById(R.id.hospitao_ks);
		txtName = (TextView) findViewById(R.id.hospital_intro_name_text);
		txtIntro = (TextView) findViewById(R.id.hospital_intro_intro_text);
		txtGrade = (TextView) findViewById(R.id.hospital_intro_grade_text);
		imgHead = (ImageView) findViewById(R.id.hospital_intro_head_image);
		mGridView = (GridView) findViewById(R.id.cate_grid);
		mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The item comes from the adapter set in showSectList.
				final DepartmentNewData depData = (DepartmentNewData) parent
						.getItemAtPosition(position);
				request(depData);
			}

		});
	}

	// 获取科室信息
	private void request(final DepartmentNewData depData) {
		// Sections with id -1 or 0 are skipped, so no request or wait window is started for them.
		if (-1 == depData.getSectId() || 0 == depData.getSectId()) {
			return;
		}
		if (ToolUtils.isFastDoubleClick()) {
			return;
		}
		try {
			WaitWindow.open(mThis, "数据正在加载中...");
			// Final so the success callback can attach the section JSON to the response.
			final JSONObject tmp = depData.toJson();

			JSONObject urlParam = new JSONObject();
			try {
				urlParam.put("sectId", depData.getSectId());
			} catch (JSONException e2) {
				e2.printStackTrace();
			}

			String reqUrl = UrlConfig.getNewRequestUrl(mThis,
					RequestConstants.REQUEST_USER_LISTSECTSDOCTORS, urlParam);
			CloudUtils.sendGetRequest(reqUrl, false, mThis,
					new JsonResultHandler() {
						@InjectHttpOk
						private void success(ResponseEntity entity) {
							if (entity.isSuccessResult()) {
								JSONObject json = entity.getResponse();
								// The doctor screen receives the response with the tapped
								// section's JSON added under "dep".
								JsonUtils.put(json, "dep", tmp);
								// Closed before the next screen opens.
								WaitWindow.close();
								openActivity(
										makeStyle(ShowDoctorActivity.class,
												mModuleType,
												depData.getSectName(), "back",
												"返回", null, "科室介绍"), json
												.toString());
							} else {
								MessageUtils.showMessage(mThis,
										entity.getMessage());
								WaitWindow.close();
							}
						}

						@InjectHttpErr
						private void fail(ResponseEntity entity) {
							MessageUtils.showMessage(mThis,
									getResources().getString(
											R.string.request_fail));
							WaitWindow.close();
						}
					});
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes the screen directly; the method returns false for every key.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		}
		return false;
	}

	@Override
	protected void clickLeftButton(View v) {
		super.clickLeftButton(v);
		// The caller receives RESULT_OK before the screen finishes.
		setResult(RESULT_OK);
		finish();
	};
}
