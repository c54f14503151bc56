/*
 * Shows the department, address and reminder for a chosen symptom and leads on to registration or
 * to the patient list. renderContentView wires both buttons first. It then reads "dep" from the
 * incoming "data" string. When "dep" is present, it becomes departData and fills the boards
 * directly. Otherwise a GET request fetches the department, decrypts its "rtnObj" into departData
 * and fills the boards from the response. Both buttons depend on departData and show "暂无该科室" while
 * it is null. Parse and request errors are reported to the server together with the request URL.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.diagnose;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.pc.ioc.app.Ioc;
import com.android.pc.ioc.inject.InjectHttpErr;
import com.android.pc.ioc.inject.InjectHttpOk;
import com.android.pc.ioc.inject.InjectLayer;
import com.android.pc.ioc.internet.ResponseEntity;
import com.android.pc.utilsplus.CloudUtils;
import com.android.pc.utilsplus.MessageUtils;
import com.wellebex.medclientengine.handler.JsonResultHandler;
import com.wellebex.medclientengine.object.DepartmentNewData;
import com.wellebex.medclientuikit.ui.widget.DisplayBoard;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.R;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.diagnew.NewPatientListToMyActivity;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.register.DepartmentSchedule;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.register.RegExpertListActivity;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.application.AppConfig;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.base.HsBaseActivity;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.util.CommonApiUpsendUtils;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.util.HsMedRSA;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.util.ParseJsons;
import com.medutilities.JsonUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 根据部位，症状获取科室，地址。
 *
 */
@InjectLayer(R.layout.activity_sickness_detail_vertical)
public class SicknessDetailForSymptomActivity extends HsBaseActivity {

	private DisplayBoard dbRemind;
	private DisplayBoard dbAddress;
	private DisplayBoard dbDepartment;
	private Button btnReg;//挂号
	private Button btnBack;
	private Button btnSelfDesc;
	/**
	 * Set either from the incoming "dep" or from the decrypted response; while null, both buttons
	 * stop with a message.
	 */
	private DepartmentNewData departData;
	private TextView txtTitle;
	private TextView barcodeTitle;
	private JSONArray thisJsonDepArr;
	private LinearLayout lytParent;

	@SuppressLint("NewApi")
	@Override
	public void renderContentView(Bundle bundle, JSONObject jsonData) {
		// Switches the system bars to low-profile mode; onResume applies the flags again.
		this.getWindow().getDecorView().setSystemUiVisibility(
		View.SYSTEM_UI_FLAG_LOW_PROFILE
		);

btnReg = (Button) findViewById(R.id.btn_hospitalregister);
		
		// Registration goes through request(), which chooses the screen from the "doctor_mode"
		// setting.
		btnReg.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View clickView) {
				request();
			}
		});
		
		btnSelfDesc = (Button) findViewById(R.id.btn_self_desc);
		
		btnSelfDesc.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View clickView) {
				if (departData == null) {
					MessageUtils.showMessage(mThis, "暂无该科室");
					return;
				}
				// The department is passed to the patient list under the "depEntity" key.
				JSONObject object = new JSONObject();
				try {
					object.put("depEntity", departData.toJson());
				} catch (JSONException e) {
					e.printStackTrace();
				}
				
				// Opens the patient list with module type 2, a back button and a right button
				// labelled "新增".
				openActivity(makeStyle(NewPatientListToMyActivity.class, 2,
						"就诊人信息列表", "back", "返回", null, "新增"), object.toString());
			}
		});
		
		lytParent=(LinearLayout)findViewById(R.id.sickness_detail_parent_layout);
		
		dbRemind = (DisplayBoard) findViewById(R.id.sickness_detail_remind_display);
		dbAddress = (DisplayBoard) findViewById(R.id.sickness_detail_address_display);
		dbDepartment = (DisplayBoard) findViewById(R.id.sickness_detail_department_display);

		// Host, port and hospital id come from the Ioc configuration values.
		String hosId = Ioc.getIoc().getConfigValue("hospital_id");
		String serverIP = Ioc.getIoc().getConfigValue("server_ip");
		String serverPort = Ioc.getIoc().getConfigValue("server_port");

		final String fullUrl = CloudUtils.getServerHost(serverIP, serverPort);
		// Path is host + "/" + hospital id + "/sect/v11/getSect" with a sectId query; this same
		// url is attached to every exception report below.
		final String url = fullUrl + "/" + hosId
				+ "/sect/v11/getSect?sectId=" + (departData == null ? null : departData.getSectId()) ;
		
		try {

			// "data" holds JSON as a string, and "dep" inside it is another JSON string that
			// ParseJsons maps onto DepartmentNewData.
			String result = JsonUtils.getStr(jsonData, "data");
			JSONObject object = new JSONObject(result);
			String dep = JsonUtils.getStr(object, "dep");
			Object obj = ParseJsons.jsonToBean(dep,
					DepartmentNewData.class);
			// When the caller already supplied the department, the boards are filled locally and
			// no request is made.
			if (dep != null) {
				departData = (DepartmentNewData) obj;
				dbAddress.setDisplayContent(departData.getDeptAddr());// 地址
				dbDepartment.setDisplayContent(departData.getDeptName());// 科室名字

				
			} else {
			

				// Without a supplied department, the details are fetched from the server.
				CloudUtils.sendGetRequest(url, true, mThis,
						new JsonResultHandler() {

							@InjectHttpOk
							private void success(final ResponseEntity entity) {
								System.out.println(entity);
								 if (entity.isSuccessResult()) {

									JSONObject json = entity.getResponse();
									String rtnObj = JsonUtils.getStr(json,
											"rtnObj");
									// "rtnObj" arrives encrypted and is decrypted by HsMedRSA
									// before being mapped to DepartmentNewData; the name and
									// summary shown below are read from the plain outer response
									// instead.
									String s = HsMedRSA.decrypt(rtnObj);
									Object bean = ParseJsons.jsonToBean(s,
											DepartmentNewData.class);
									departData = (DepartmentNewData) bean;
									
									String dName = JsonUtils.getStr(json,
											"sectName");
									String refundreminder = "";
									String address = JsonUtils.getStr(json,
											"sectSummary");
									dbRemind.setDisplayContent(refundreminder);// 挂号提醒
									dbAddress.setDisplayContent(address);// 科室简短介绍
									dbDepartment.setDisplayContent(dName);// 科室名字
									
									

								} else {
									MessageUtils.showMessage(mThis,
											entity.getMessage());
								
									
								}

							}

							@InjectHttpErr
							private void fail(ResponseEntity entity) {
								// A transport failure shows the generic message and also reports
								// the url and error message to the server.
								MessageUtils.showMessage(mThis, getResources()
										.getString(R.string.request_fail));
								CommonApiUpsendUtils.sendExceptionToServer(mThis, url
										, entity.getMessage());
							}
						});
			}
		} catch (Exception e) {
			// Any failure while parsing the incoming data or setting up the request is logged and
			// reported with the url.
			e.printStackTrace();
			CommonApiUpsendUtils.sendExceptionToServer(mThis,
					url, e.getMessage());

		}
	}
	@SuppressLint("NewApi")
	@Override
	protected void onResume() {
		// Applies the window's system UI flags again each time the activity returns to the
		// foreground.
		this.getWindow().getDecorView().setSystemUiVisibility(
		View.SYSTEM_UI_FLAG_LOW_PROFILE | 8
		);
		super.onResume();
	}


	@Override
	public void clickRightButton(View clickView) {
	}

	/**
	 * Needs departData and sends its JSON to a screen chosen by the "doctor_mode" setting. Values
	 * 1 and 3 open DepartmentSchedule with the current module type, and 2 opens
	 * RegExpertListActivity with module type 2. Any other value does nothing, so with doctor_mode
	 * 3 the user lands on DepartmentSchedule.
	 */
	private void request() {
		if (departData == null) {
			MessageUtils.showMessage(this, "暂无该科室");
			return;
		} else {
			
			JSONObject tmp=departData.toJson();
			
			
			int registerType = AppConfig.versionParamInteger(this,
					"doctor_mode");
			switch (registerType) {
			case 1:
			case 3:
				openActivity(makeStyle(DepartmentSchedule.class,
						mModuleType, "预约挂号", "back", "返回", null,
						null), tmp.toString());
				break;
			case 2:
				openActivity(makeStyle(RegExpertListActivity.class,
						2, "预约挂号", "back", "返回", null,
						null), tmp.toString());
				break;

			}
		}
	}
}
