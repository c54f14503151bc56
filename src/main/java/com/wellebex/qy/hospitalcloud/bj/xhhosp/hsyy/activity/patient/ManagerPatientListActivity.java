/*
 * Shows the signed-in user's patients in a list, loaded from the server once the network check
 * passes, and lets the user add a patient while fewer than four exist. renderContentView reads the
 * mode value type from the extras, then initData requests the list. operateSuccess decrypts the
 * payload when the response marks it encrypted, builds the adapter and the remaining-slots label,
 * and wires item clicks. With type 2, a tapped patient's cards are fetched; if the first card's
 * psvFlag is Y, the patient and card identifiers go back to the caller with result -1 and the
 * screen closes. Any child screen returning RESULT_OK reloads the list.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.patient;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.pc.ioc.app.Ioc;
import com.android.pc.ioc.inject.InjectAll;
import com.android.pc.ioc.inject.InjectBinder;
import com.android.pc.ioc.inject.InjectHttpErr;
import com.android.pc.ioc.inject.InjectHttpOk;
import com.android.pc.ioc.inject.InjectLayer;
import com.android.pc.ioc.internet.ResponseEntity;
import com.android.pc.ioc.view.listener.OnClick;
import com.android.pc.utilsplus.CloudUtils;
import com.android.pc.utilsplus.MessageUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.wellebex.medclientengine.constants.RequestConstants;
import com.wellebex.medclientengine.handler.JsonResultHandler;
import com.wellebex.medclientengine.object.CardData;
import com.wellebex.medclientengine.object.PatientDataNew;
import com.wellebex.medclientuikit.utils.ToolUtils;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.R;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.adapter.ManagerPatientListAdapter;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.application.UrlConfig;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.base.HsBaseActivity;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.manager.CommonManager;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.manager.UserManager;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.util.CommonApiUpsendUtils;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.util.HsMedDes;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.util.PreferUtils;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.util.Utils;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.view.WaitWindow;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.widget.SuperListview;
import com.medutilities.JsonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 就诊人管理-就诊人信息-就诊人列表
 * 
 */
@InjectLayer(value = R.layout.activity_manager_patient_list, parent = R.id.layout_main)
public abstract class ManagerPatientListActivity extends HsBaseActivity {
	@InjectAll
	Views vs;
	/**
	 * Replaced on each load; it starts empty so click() can size-check it before the first
	 * response arrives.
	 */
	private List<PatientDataNew> patientList = new ArrayList<PatientDataNew>();
	private ManagerPatientListAdapter adapter;
	/**
	 * Mode taken from the extras' type field; only 2 makes an item tap fetch cards and return a
	 * result, and other values leave taps without effect.
	 */
	private int type = 0;
	/**
	 * Cards of the most recently tapped patient, overwritten by each card response.
	 */
	private List<CardData> cardList;

	@Override
	public void renderContentView(Bundle savedInstanceState, JSONObject extra) {
		// Offline, only a message is shown; type stays 0 and no request is sent.
		if (!Utils.isNetConnected(this)) {
			MessageUtils.showMessage(mThis, "网络连接失败!");
		} else {
			// The wait window opened here is closed by either callback in initData, or by its
			// catch block if sending throws.
			WaitWindow.open(mThis,"数据正在加载中...");
			type = JsonUtils.getInt(CommonManager.parseToData(extra), "type");
			initData();
		}
	}

	/**
	 * Requests the patient list for the current user id. Both callbacks close the wait window; a
	 * response that is not a success result closes it without touching the list or showing a
	 * message.
	 */
	private void initData() {
		try {
			JSONObject json = new JSONObject();
			try {
				json.put("usId", UserManager.getUserId(mThis));
			} catch (JSONException e) {
				e.printStackTrace();
			}
			final String reqUrl = UrlConfig.getNewRequestUrl(mThis,
					RequestConstants.REQUEST_USER_LISTPATINT, json);

			CloudUtils.sendGetRequest(reqUrl, false, mThis,
					new JsonResultHandler() {
						@InjectHttpOk
						private void success(ResponseEntity re) {
							if (re.isSuccessResult()) {
								operateSuccess(re.getResponse());
							} 
							WaitWindow.close();
						}

						@InjectHttpErr
						private void fail(ResponseEntity re) {
							MessageUtils.showMessage(mThis, getResources().getString(R.string.request_fail));
							WaitWindow.close();
						}
					});
		} catch (Exception e) {
			e.printStackTrace();
			WaitWindow.close();
		}
	}

	private void click(View v) {
		switch (v.getId()) {
		// 添加就诊人
		case R.id.addPatinLayout:
			// Four is the cap, matching the remaining-count label in operateSuccess: with 4 loaded
			// the tip dialog shows instead of the add screen.
			if (patientList!=null&&patientList.size()>=4) {
				showLimitPersonTip();
			}else {
				// Request code 36; onActivityResult reloads on RESULT_OK whatever the code.
				openActivityForResult(36, makeStyle(
						ManagerPatientAddActivity.class, mModuleType,
						"添加就诊人", "back", "返回", null, "提交"), null);
			}
			 
			break;
		default:
			break;
		}
	}

	/**
	 * Builds a title-less dialog as wide as the display with wrapping height; its positive button
	 * or a tap outside dismisses it.
	 */
	private void showLimitPersonTip() {
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		final View layout = inflater.inflate(R.layout.dialog_normal_layout3, null);
		final Dialog customDialog = new Dialog(this,R.style.MyDialogStyle);
		customDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		customDialog.setContentView(layout);
		customDialog.setCanceledOnTouchOutside(true);
		TextView cancelBtn = (TextView) layout.findViewById(R.id.positiveButton);
		
		android.view.WindowManager.LayoutParams params = customDialog.getWindow()
				.getAttributes();
		params.width = getWindowManager().getDefaultDisplay().getWidth();
		params.height = android.view.WindowManager.LayoutParams.WRAP_CONTENT;
		customDialog.getWindow().setAttributes(params);
		
		customDialog.show();
		cancelBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				customDialog.dismiss();
			}
		});
	}

	/**
	 * When encStatus is true, rtnObj is decrypted with HsMedDes.decDes using the stored keyvalue
	 * preference, or CommonApiUpsendUtils.getAppConfig when that preference is empty; otherwise
	 * rtnObj is parsed as plain JSON. A null parse result becomes an empty list so the counts
	 * below work.
	 */
	private void operateSuccess(JSONObject json) {
		boolean encStatus = JsonUtils.getBoolean(json, "encStatus");
		String rtnObj = JsonUtils.getStr(json, "rtnObj");
		Gson g = new Gson();
		if (encStatus) {
			String keyStr = PreferUtils.getPrefString(mThis, "keyvalue", "");
			String key;
			if (keyStr != null && !TextUtils.isEmpty(keyStr)) {
				key = keyStr;
			} else {
				key = CommonApiUpsendUtils.getAppConfig(mThis);
			}
			String keyConfig = HsMedDes.decDes(rtnObj, key);
			patientList = g.fromJson(keyConfig,
					new TypeToken<List<PatientDataNew>>() {
					}.getType());
		} else {
			patientList = g.fromJson(rtnObj,new TypeToken<List<PatientDataNew>>() {
					}.getType());
		}

		if (patientList == null) {
			patientList = new ArrayList<PatientDataNew>();
		}
		adapter = new ManagerPatientListAdapter(this, patientList);

		vs.manager_patient_list.setAdapter(adapter);
		// Remaining slots are 4 minus the count, e.g. 3 patients gives 还可添加1人; more than 4 blanks
		// the label rather than showing a negative number.
		if ((4-patientList.size())>=0) {
			vs.addpatinTip.setText("还可添加"+(4-patientList.size())+"人");
		}else {
			vs.addpatinTip.setText("");
		}
		
		// Reattached on every load; the fast-double-click guard drops repeated taps.
		vs.manager_patient_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, final View view,
					int position, long id) {
				if (!ToolUtils.isFastDoubleClick()) {					
					ManagerPatientListAdapter patient = (ManagerPatientListAdapter) parent
							.getAdapter();
					final PatientDataNew data = patient.getItem(position);
					
					if(null!=data){
						switch (type) {
						case 2:
							String hid = Ioc.getIoc().getConfigValue("hospital_id");
							String ip=Ioc.getIoc().getConfigValue("server_ip");
							String port=Ioc.getIoc().getConfigValue("server_port");
							// Card list URL built from the hospital_id, server_ip and server_port
							// config values, with the tapped patient's patId as query parameter.
							String reqUrl = CloudUtils.getServerHost(ip,port)
							+ "/" + hid + "/patCard/v11/listPatCards" + "?patId="
							+ data.getPatId();
				
						CloudUtils.sendGetRequest(reqUrl, false, mThis,
								new JsonResultHandler() {
									@InjectHttpOk
									private void success(ResponseEntity re) {
										if (re.isSuccessResult()) {
											boolean encStatus = JsonUtils.getBoolean(re.getResponse(), "encStatus");
											String rtnObj = JsonUtils.getStr(re.getResponse(), "rtnObj");
											Gson g = new Gson();
											// Same key choice as operateSuccess, but an empty
											// decrypted string yields a null card list instead of
											// being parsed.
											if (encStatus) {
												String keyStr = PreferUtils.getPrefString(mThis, "keyvalue", "");
												String key;
												if (keyStr != null && !TextUtils.isEmpty(keyStr)) {
													key = keyStr;
												} else {
													key = CommonApiUpsendUtils.getAppConfig(mThis);
												}
												String keyConfig = HsMedDes.decDes(rtnObj, key);
												if (keyConfig != null && !TextUtils.isEmpty(keyConfig)) {
													cardList = g.fromJson(keyConfig, new TypeToken<List<CardData>>() {}.getType());
												} else {
													cardList = null;
												}
											} else {
												cardList = g.fromJson(rtnObj,new TypeToken<List<CardData>>() {}.getType());
											}
											// Only the first card decides: psvFlag Y returns the
											// patient, anything else shows the not-verified
											// message; a null or empty card list does nothing.
											if(cardList!=null&&cardList.size()>0){
												if("Y".equals(cardList.get(0).getPsvFlag())){
													Intent intent = new Intent();
													// Extras keys for the caller: patid, patname,
													// patphone, patcardno, plus the first card's
													// hosPatCardNo as pathoscard2 and accessPatId as
													// pathoscard.
													intent.putExtra("patid",data.getPatId());
													intent.putExtra("patname", data.getPatientName());
													intent.putExtra("patphone", data.getPhoneNo());
													intent.putExtra("patcardno", data.getCardNo());
													intent.putExtra("pathoscard2", cardList.get(0).getHosPatCardNo());
													intent.putExtra("pathoscard", cardList.get(0).getAccessPatId());
													setResult(-1, intent);
													finish();
												}else{
													//就诊人未认证
													MessageUtils.showMessage(mThis, "该就诊人未认证，不能进行预约挂号。");
												}
											}
											
										}else{
											MessageUtils.showMessage(mThis, re.getMessage());
										}
									}

									

									@InjectHttpErr
									private void fail(ResponseEntity re) {
										MessageUtils.showMessage(mThis, getResources().getString(R.string.request_fail));
									}
								});
							break;
				
						default:
							break;
						}
					}

				}
			}
		});
	}

	/**
	 * Each subclass implements what happens with a chosen patient, receiving its list position and
	 * a department JSON object.
	 */
	public abstract void toTargetActivity(PatientDataNew patientData,int position,JSONObject depEntity);

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 确定
		if (resultCode == Activity.RESULT_OK) {
			try {
				initData();
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}

	@Override
	protected void clickLeftButton(View v) {
		super.clickLeftButton(v);
		finish();
	}

	/**
	 * Fields are injected by name from the layout; the list and the add row send clicks to
	 * click(View), which acts only on the add row's id.
	 */
	class Views {
		@InjectBinder(listeners = { OnClick.class }, method = "click")
		private SuperListview manager_patient_list;
		@InjectBinder(listeners = { OnClick.class }, method = "click")
		private RelativeLayout addPatinLayout;
		private TextView addpatinTip;
	}

	/**
	 * Back closes the screen directly; false is returned for every key.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode == KeyEvent.KEYCODE_BACK){
			finish();
		}
		return false;
	}
}
