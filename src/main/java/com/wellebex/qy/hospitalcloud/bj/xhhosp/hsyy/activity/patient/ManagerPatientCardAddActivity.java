/*
 * The screen collects a hospital visit card number for a patient and posts it, with the patient's
 * id, name, card number and phone, to the add-card endpoint. renderContentView fills patientData
 * from the launch data, and clickRightButton checks the input, builds the request body and sends
 * it. On success, the response's rtnObj is decrypted first when encStatus is true, then parsed and
 * handed to ManagerPatientCardAuthenticateActivity, and this screen finishes with RESULT_OK. The
 * left button and the back key both open the isAddCard confirmation dialog, which either keeps the
 * screen or closes it.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.patient;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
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
import com.wellebex.medclientengine.object.PatientDataNew;
import com.wellebex.medclientuikit.utils.ToolUtils;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.R;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.application.UrlConfig;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.base.HsBaseActivity;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.manager.CommonManager;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.util.HsMedDes;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.util.PreferUtils;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.view.WaitWindow;
import com.medutilities.JsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

@InjectLayer(parent = R.id.layout_main, value = R.layout.activity_manager_patient_card_add)
public class ManagerPatientCardAddActivity extends HsBaseActivity{

	@InjectAll
	Views vs;
	/**
	 * Non-null from construction; renderContentView replaces it with an object built from the
	 * launch data.
	 */
	private PatientDataNew patientData = new PatientDataNew();
	
	@Override
	public void renderContentView(Bundle savedInstanceState, JSONObject jsonObject) {
		// The data object returned by CommonManager.parseToData is the source of every patient
		// field the request sends later.
		JSONObject dataObj=CommonManager.parseToData(jsonObject);
		patientData=new PatientDataNew(dataObj);
	}

	@Override
	protected void clickRightButton(View v) {
		// The whole handler sits behind this double-click guard, so a quick second tap cannot send
		// a duplicate request.
		if(!ToolUtils.isFastDoubleClick()){
			String card_type_label = vs.card_type_label.getText().toString().trim();
			// The input is trimmed first, so whitespace-only input counts as empty and no request
			// goes out.
			if(TextUtils.isEmpty(card_type_label)){
				MessageUtils.showMessage(mThis, "请填写就诊卡卡号");
			}else {
				JSONObject body = new JSONObject();
				JsonUtils.put(body, "patId", patientData.getPatId());
				JsonUtils.put(body, "hosPatCardNo", card_type_label);
				JsonUtils.put(body, "patName", patientData.getPatientName());
				JsonUtils.put(body, "cardNo", patientData.getCardNo());
				JsonUtils.put(body, "phoneNo", patientData.getPhoneNo());
				// Card type is fixed at 0 and the new card is flagged as the default; the
				// authenticate screen reads the same keys from the data the server returns.
				JsonUtils.put(body, "hosPatCardType", 0);
				JsonUtils.put(body, "psvFlag", "N");
				JsonUtils.put(body, "defaultCardFlag", "Y");
				// The wait window opened here is closed first thing in both the fail and success
				// callbacks.
				WaitWindow.open(mThis, "正在加载...");
				JSONObject urlVariables = new JSONObject();
				// urlVariables stays empty because this endpoint needs no URL values; everything
				// travels in the POST body.
				String url = UrlConfig.getNewRequestUrl(mThis, RequestConstants.REQUEST_USER_ADDPATINTCARD, urlVariables);
				CloudUtils.sendPostRequest(url, body, false, mThis, new JsonResultHandler() {
					@InjectHttpErr
					private void fail(ResponseEntity res){
						WaitWindow.close();
						MessageUtils.showMessage(mThis,getResources().getString(R.string.request_fail));
					}
					@InjectHttpOk
					private void success(ResponseEntity res) {
						WaitWindow.close();
						if (res.isSuccessResult())
						{
							// When encStatus is true, rtnObj is decrypted with HsMedDes.decDes
							// using the key stored under preference "keyvalue"; otherwise it is
							// used as is.
							boolean enctypeStatus=JsonUtils.getBoolean(res.getResponse(), "encStatus");
							String rtnObj=JsonUtils.getStr(res.getResponse(), "rtnObj");
							String tempStr =rtnObj;
							if(enctypeStatus)
							{
								String keyStr=PreferUtils.getPrefString(mThis,"keyvalue","");
								tempStr=HsMedDes.decDes(rtnObj,keyStr);
							}
							JSONObject tempPata=null;
							// If parsing fails, the generic failure message is shown and the
							// method returns, leaving this screen open so the user can try again.
							try {
								tempPata = new JSONObject(tempStr);
							} catch (JSONException e) {
								e.printStackTrace();
								MessageUtils.showMessage(mThis,getResources().getString(R.string.request_fail));
								return;
							}
							String title=patientData.getPatientName()+"的账号认证";
							// Request code 36 and the parsed rtnObj are passed to the authenticate
							// screen, which is titled with the patient name; this activity then
							// sets RESULT_OK and finishes at once.
							openActivityForResult(36, makeStyle(ManagerPatientCardAuthenticateActivity.class, mModuleType, title, "back", "返回", null, "取消"), tempPata.toString());
							Intent intent = new Intent();
							setResult(RESULT_OK, intent);
							finish();
						} else {
							// On a non-success result the server's msg field is shown and the
							// screen stays open.
							MessageUtils.showMessage(
									mThis,
									JsonUtils.getStr(res.getResponse(), "msg"));
						}
					}
				});

			}
		}
	}
	
	
	
	@Override
	protected void clickLeftButton(View v) {
		isAddCard();
	}
	
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean b = false;
		// The back key is consumed by returning true, so the system does not close the screen; the
		// dialog decides instead.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			isAddCard();
			b = true;
		} else
			b = false;
		return b;
	}
	
	class Views{
		private EditText card_type_label;
	}
	
	/**
	 * Inflates the confirm layout into a title-less dialog as wide as the display, which a tap
	 * outside cancels. positiveButton only dismisses it; negativeButton dismisses it and finishes
	 * the activity without setting a result.
	 */
	private void isAddCard(){
		LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		View aboutAliamin = inflater.inflate(R.layout.dialog_normal_layout_isaddcard, null);
		final TextView title = (TextView) aboutAliamin.findViewById(R.id.title);

		final Dialog customDialog = new Dialog(mThis, R.style.MyDialogStyle);
		customDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		customDialog.setCanceledOnTouchOutside(true);
		customDialog.setContentView(aboutAliamin);

		Button cancelBtn = (Button)aboutAliamin.findViewById(R.id.positiveButton);
		Button surelBtn = (Button)aboutAliamin.findViewById(R.id.negativeButton);
		WindowManager.LayoutParams params = customDialog.getWindow().getAttributes();
		params.width =  mThis.getWindowManager().getDefaultDisplay().getWidth();
		params.height = WindowManager.LayoutParams.WRAP_CONTENT;
		customDialog.getWindow().setAttributes(params);
		customDialog.show();
		cancelBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				customDialog.dismiss();
			}
		});
		surelBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				customDialog.dismiss();
				mThis.finish();
			}
		});
	}

}
