/*
 * Shows the booking confirmation for one doctor's schedule slot. renderContentView unpacks the
 * page JSON into the hospital id, the doctor header, the schedule and the patient list, then fills
 * a patient spinner and a date line. After a patient is picked, onClick posts a registration with
 * the hospital id, the schedule id and date, and the patient. On success the server reply, with
 * the schedule cost added, goes to the payment-choice screen. Adding a patient uses result request
 * code 1, and onActivityResult appends the returned patient to the adapter, so renderContentView
 * must run before either handler.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.register;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.android.pc.ioc.inject.InjectHttpErr;
import com.android.pc.ioc.inject.InjectHttpOk;
import com.android.pc.ioc.internet.ResponseEntity;
import com.android.pc.utilsplus.CloudUtils;
import com.android.pc.utilsplus.MessageUtils;
import com.wellebex.medclientengine.constants.RequestConstants;
import com.wellebex.medclientengine.handler.JsonResultHandler;
import com.wellebex.medclientengine.object.PatientData;
import com.wellebex.medclientengine.object.ScheduleData;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.R;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.depart.RegDoctorBaseActivity;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.patient.AddPatientActivity;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.application.UrlConfig;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.manager.CommonManager;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.depart.PayChooseActivity;
import com.medutilities.BaseUtil;
import com.medutilities.JsonUtils;
import com.medutilities.PixValue;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class RegistrationActivity extends RegDoctorBaseActivity implements
		OnClickListener {
	private Spinner mSpinner;
	/**
	 * Null until a real patient row is selected, and set back to null if the prompt row is picked,
	 * which blocks the registration request.
	 */
	private PatientData mPatient;
	/**
	 * Built in renderContentView; its id, date and cost are read again when booking and when the
	 * server replies.
	 */
	private ScheduleData shData;
	private String hospId;
	private ArrayAdapter<PatientData> patientAdapter;
	private TextView datashow,yuyuexuzhi;
	/**
	 * Nothing here assigns it, so the doctor header is always set up with false.
	 */
	private boolean is_goodAt = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void renderContentView(Bundle state, JSONObject json) {
		addMainView(R.layout.go_reg);
		mSpinner = (Spinner) findViewById(R.id.spinner_choose_patient);
		datashow = (TextView) findViewById(R.id.dateTime);
		yuyuexuzhi = (TextView) findViewById(R.id.yuyuexuzhi);
		yuyuexuzhi.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				openActivity(makeStyle(HospitalRegisterIntroActivity.class,
						2, "预约须知", "back", "返回", null, null), null);
			}
		});
		// The keys "hid", "doc", "schedule" and "items" are read from the object parseToData
		// returns, not from the raw argument.
		json = CommonManager.parseToData(json);
		 hospId = JsonUtils.getStr(json, "hid");
		JSONObject docjson = JsonUtils.getJson(json, "doc");
		if (docjson != null) {// 擅长
			setDoctorTitle(docjson, is_goodAt);
		}

		
		shData = new ScheduleData(JsonUtils.getJson(json, "schedule"));// 排班信息

		JSONArray patJsonArray = JsonUtils.getJsonArray(json, "items");
		initSpinner(patJsonArray);
		// Shift 1 is shown as morning and any other value as afternoon, giving text like "<date>
		// <day>(上午)".
		datashow.setText(shData.getDate()+" "+shData.getDay()+"("+((shData.getShift() == 1) ? "上午" : "下午")+")");
		
	}

	@Override
	protected void clickRightButton(View v) {
		CommonManager.gotoMain(mThis);
	}

	// 隐藏popupwindow
	void hidePop() {
		// Reaches the spinner's internal popup by reflection through its field named mPopup and
		// calls dismiss on it, closing an open drop-down.
		Object obj = BaseUtil.getFieldValue(mSpinner, "mPopup");
		BaseUtil.involkeMethod(obj, "dismiss", null);
	}

	private void initSpinner(JSONArray patJsonArray) {

		List<PatientData> patDataList = new ArrayList<PatientData>();

		// With no patients the backing list stays empty, but the adapter is still built so the
		// prompt and add rows appear.
		if (patJsonArray == null || patJsonArray.length() == 0) {
			MessageUtils.showMessage(mThis, "没有就诊人记录！");
		} else {

			for (int i = 0; i < patJsonArray.length(); i++) {
				JSONObject pathis = (JSONObject) patJsonArray.opt(i);
				PatientData al = new PatientData(pathis);
				patDataList.add(al);
			}
		}
		mSpinner.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {

				// getItemAtPosition goes through the adapter's getItem below, so the prompt and
				// add rows yield null here.
				mPatient = (PatientData) parent.getItemAtPosition(position);
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});

		// 第一项为提示项，最后一项为添加按钮，中间为就诊人
		patientAdapter = new ArrayAdapter<PatientData>(this,
				android.R.layout.simple_spinner_item, patDataList) {

			@Override
			public PatientData getItem(int position) {
				// Shifts past the prompt row. With three patients getCount is 5, positions 1 to 3
				// return list items 0 to 2, and positions 0 and 4 return null.
				return (position > 0 && position < getCount() - 1) ? super
						.getItem(position - 1) : null;
			}

			@Override
			public int getCount() {

				// Two extra rows: the prompt at the top and the add entry at the bottom.
				return super.getCount() + 2;
			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				return getDropDownView(position, convertView, parent);
			}

			@Override
			public View getDropDownView(int position, View convertView,
					ViewGroup parent) {
				TextView tv;
				// The last row is inflated from the button layout and labelled as the add entry;
				// all other rows use the item layout.
				if (position == getCount() - 1) {
					tv = (TextView) getLayoutInflater().inflate(
							R.layout.spinner_btn_item, parent, false);
					tv.setText("添加");
				} else {
					tv = (TextView) convertView;
					if (convertView == tv) {
						tv = (TextView) getLayoutInflater().inflate(
								R.layout.grid_item, parent, false);
						tv.setPadding((int) PixValue.dip.valueOf(8), 0, 0, 0);
					}

					if (position == 0) {
						tv.setText("选择就诊人");

					} else {
						tv.setText(getItem(position).getName());
					}

				}
				return tv;
			}

			@Override
			public boolean isEnabled(int position) {
				// Rows whose getItem is null, the prompt and the add entry, cannot be chosen as
				// patients.
				return getItem(position) != null;
			}
		};
		mSpinner.setAdapter(patientAdapter);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 1 && resultCode == RESULT_OK && data != null) {
			PatientData p = (PatientData) data.getSerializableExtra("data");
			// ArrayAdapter.add appends to the backing list, and because getCount offsets it, the
			// new patient appears just above the add row.
			patientAdapter.add(p);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_ensure_reg: {

			if (mPatient == null) {
				MessageUtils.showMessage(this, "请选择就诊人");
				return;
			}

			try {
				JSONObject params = new JSONObject();
				JSONObject json = new JSONObject();
				JSONObject stuffJsonObject = new JSONObject();

				stuffJsonObject.put("id", shData.getID());
				stuffJsonObject.put("date", shData.getDate());

				json.put("hid", hospId);
				json.put("expect", stuffJsonObject);
				json.put("patient", mPatient.toJson());
				// params is passed empty, so all booking data travels in the POST body built
				// above.
				String url = UrlConfig.getRequestUrl(mThis, RequestConstants.REQUEST_MY_REG, params);

				CloudUtils.sendPostRequest(url, json, true, mThis,
						new JsonResultHandler() {
							@InjectHttpOk
							protected void onsuccess(ResponseEntity res) {
								JSONObject tmpJson = res.getResponse();
								// The schedule cost is merged into the server reply so the payment
								// screen receives it together with the booking result.
								JsonUtils.put(tmpJson, "cost", shData.getCost());
								
								openActivity(
										makeStyle(PayChooseActivity.class,
												0,
												"预约挂号", "back", "返回", null, null),
										tmpJson.toString());
							}

							@InjectHttpErr
							protected void onfail(ResponseEntity res) {

								// Shows the server's msg field when present, otherwise a generic
								// failure text.
								String msgString = JsonUtils.getStr(
										res.getResponse(), "msg");
								MessageUtils
										.showMessage(
												mThis,
												msgString != null ? msgString
														: "预约失败！");
							}
						});
			} catch (Exception e) {
				e.printStackTrace();
				MessageUtils.showMessage(mThis, "预约失败！");
			}
			break;
		}
		case R.id.btn: {// 添加就诊人

			// Request code 1 is the code onActivityResult checks before adding the returned
			// patient.
			openActivityForResult(
					1,
					makeStyle(AddPatientActivity.class,
							0, "添加就诊人",
							"back", "返回", null, "添加"), null);
			break;
		}
		}
	}

}
