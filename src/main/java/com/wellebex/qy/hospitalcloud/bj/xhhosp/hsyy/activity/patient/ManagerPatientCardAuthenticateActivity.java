/*
 * Second step of adding a visit card: the screen has the server send an SMS code to the phone
 * number stored for the card, blocks repeat requests during a countdown, and posts the entered
 * code for verification. renderContentView copies the phone number, patient id and card details
 * from the launch data into fields that both requests reuse. It then fills the phone text and
 * requests the first code at once. A successful code request starts the shared 60-second
 * TimeCount, which keeps get_code disabled until it ends; onDestroy cancels it. Verification
 * success, the right button, and confirming the leave dialog (opened by the left button or the
 * back key) all end the screen; only the right button finishes without setting RESULT_OK.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.patient;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.android.pc.ioc.inject.InjectAll;
import com.android.pc.ioc.inject.InjectBinder;
import com.android.pc.ioc.inject.InjectHttpErr;
import com.android.pc.ioc.inject.InjectHttpOk;
import com.android.pc.ioc.inject.InjectLayer;
import com.android.pc.ioc.internet.ResponseEntity;
import com.android.pc.ioc.view.listener.OnClick;
import com.android.pc.utilsplus.CloudUtils;
import com.android.pc.utilsplus.MessageUtils;
import com.wellebex.medclientengine.constants.RequestConstants;
import com.wellebex.medclientengine.handler.JsonResultHandler;
import com.wellebex.medclientuikit.ui.widget.ClearEditText;
import com.wellebex.medclientuikit.utils.ToolUtils;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.R;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.application.UrlConfig;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.base.HsBaseActivity;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.manager.CommonManager;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.util.Utils;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.view.WaitWindow;
import com.medutilities.JsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

@InjectLayer(parent = R.id.layout_main, value = R.layout.activity_manager_patient_card_authenticate)
public class ManagerPatientCardAuthenticateActivity extends HsBaseActivity{

	@InjectAll
	Views vs;
	/**
	 * Filled once in renderContentView. phoneNoStr and patId go into both requests, while the card
	 * fields go only into the verification request.
	 */
	private String phoneNoStr;
	private String patId;
	private int hosPatCardType;
	private String hosPatCardNo;
	private String defaultCardFlag;
	
	@Override
	public void renderContentView(Bundle savedInstanceState, JSONObject jsonObject) {
		JSONObject dataObj=CommonManager.parseToData(jsonObject);
		phoneNoStr = JsonUtils.getStr(dataObj, "phoneNo");
		patId = JsonUtils.getStr(dataObj, "patId");
		hosPatCardType = JsonUtils.getInt(dataObj, "hosPatCardType");
		hosPatCardNo = JsonUtils.getStr(dataObj, "hosPatCardNo");
		defaultCardFlag = JsonUtils.getStr(dataObj, "defaultCardFlag");
		String phone = "<a href=\"#\"> "+phoneNoStr+"</a>";
		vs.phoneno.setText("我们已给您医院建卡预留手机号码"+Html.fromHtml(phone)+"发送了一条验证短信");
		vs.phoneno.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// The call is placed only when a number is stored and Utils.existSim reports a
				// SIM; otherwise a long toast is shown.
				if(!ToolUtils.isFastDoubleClick()){
					try
					{
						// dial the stored number, not the whole sentence shown in the view
						String phoneNo=phoneNoStr;
						if(!TextUtils.isEmpty(phoneNo)&&Utils.existSim(mThis))
						{
							// The CALL action dials directly instead of opening the dialer, which
							// on Android needs the CALL_PHONE permission; any exception thrown
							// here, such as a SecurityException, is caught below and printed.
							Intent intent = new Intent("android.intent.action.CALL", Uri.parse("tel:"+phoneNo));
							startActivity(intent);
						}
						else
						{
							Toast.makeText(ManagerPatientCardAuthenticateActivity.this, "请装手机卡!", Toast.LENGTH_LONG).show();
						}
					} catch(Exception e){
						e.printStackTrace();
					}
				}
			
			}
		});
		// The first code is requested as soon as the screen renders, so the user does not have to
		// tap get_code for it.
		getCode();
	}
	private void getCode(){
		// With no network connection nothing is sent and the countdown does not start.
		if (!Utils.isNetConnected(this)) {
			MessageUtils.showMessage(mThis, "网络连接失败!");
		} else {
			String phoneNo=phoneNoStr;
			// Without a stored phone number no request is made and a message is shown instead.
			if(TextUtils.isEmpty(phoneNo)){
				MessageUtils.showMessage(mThis, "请到医院服务台完善个人建档手机信息后再做医院账号绑定认证。");
			}else{
				JSONObject body = new JSONObject();
				JsonUtils.put(body, "phoneNo", phoneNoStr);
				JsonUtils.put(body, "patId", patId);
				
				// The phone number reaches the server as a URL variable of this GET request.
				JSONObject urlVariables = new JSONObject();
				try {
					urlVariables.put("phoneNo", phoneNoStr);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				WaitWindow.open(mThis, "正在加载...");
				final String url = UrlConfig.getNewRequestUrl(mThis, RequestConstants.REQUEST_USER_SENDCARDVCODE, urlVariables);
				CloudUtils.sendGetRequest(url, false, mThis, new JsonResultHandler() {
					@InjectHttpErr
					private void fail(ResponseEntity res){
						WaitWindow.close();
						MessageUtils.showMessage(mThis,getResources().getString(R.string.request_fail));
					}
					@InjectHttpOk
					private void success(ResponseEntity res) {
						WaitWindow.close();
						JSONObject jsonObject = res.getResponse();

						if (res.isSuccessResult()) {
							// The countdown starts only after the server accepts the request, so a
							// failed send does not lock get_code.
							timeCount.start();
						} else {
							MessageUtils.showMessage(
									mThis,
									JsonUtils.getStr(jsonObject, "msg"));
						}
					}
				});
			}
		}
	}

	private void click(View v) {
		if (v == vs.get_code) {
			if(ToolUtils.isFastDoubleClick()){
				return;
			}
			getCode();
		}
		if(v == vs.goto_authenticate){
			if(!ToolUtils.isFastDoubleClick()){
				String code_num = vs.code_num.getText().toString().trim();
				// Locally the code is only checked for being non-empty after trimming; whether it
				// is correct is decided by the server.
				if(TextUtils.isEmpty(code_num)){
					MessageUtils.showMessage(mThis, "请输入验证码");
				}else {
					JSONObject body = new JSONObject();
					JsonUtils.put(body, "patId", patId);
					JsonUtils.put(body, "hosPatCardType", hosPatCardType);
					JsonUtils.put(body, "hosPatCardNo", hosPatCardNo);
					JsonUtils.put(body, "defaultCardFlag", defaultCardFlag);
					JsonUtils.put(body, "phoneNo", phoneNoStr);
					JsonUtils.put(body, "vcode", vs.code_num.getText().toString().trim());
					
					WaitWindow.open(mThis, "正在加载...");
					JSONObject urlVariables = new JSONObject();
					String url = UrlConfig.getNewRequestUrl(mThis, RequestConstants.REQUEST_USER_CHECKCARDVCODE, urlVariables);
					CloudUtils.sendPostRequest(url, body, false, mThis, new JsonResultHandler() {
						@InjectHttpErr
						private void fail(ResponseEntity res){
							WaitWindow.close();
							MessageUtils.showMessage(mThis,getResources().getString(R.string.request_fail));
						}
						@InjectHttpOk
						private void success(ResponseEntity res) {
							JSONObject responseObj = res.getResponse();
							WaitWindow.close();
							// On success the screen returns RESULT_OK and closes; on failure it
							// shows the server's msg and stays open so another code can be
							// entered.
							if (res.isSuccessResult())
							{
								MessageUtils.showMessage(mThis,"认证成功");
								Intent intent = new Intent();
								setResult(RESULT_OK, intent);
								finish();
							} else {
								MessageUtils.showMessage(
										mThis,
										JsonUtils.getStr(responseObj, "msg"));
							}
						}
					});
				}
			}
		}
	}
	
	@Override
					protected void clickRightButton(View v) {
						finish();
					}
					
					@Override
					protected void clickLeftButton(View v) {
						isCerCard();
					}
					
					
					@Override
					public boolean onKeyDown(int keyCode, KeyEvent event) {
						boolean b = false;
						// The back key is consumed and routed to the leave dialog rather than
						// closing the screen directly.
						if (keyCode == KeyEvent.KEYCODE_BACK) {
							isCerCard();
							b = true;
						} else
							b = false;
						return b;
					}
					
					/**
					 * get_code and goto_authenticate send their taps to click; code_num and
					 * phoneno are injected but get no listeners.
					 */
					class Views{
						@InjectBinder(listeners = OnClick.class, method = "click")
						private Button get_code;
						@InjectBinder(listeners = OnClick.class, method = "click")
						private Button goto_authenticate;
						private ClearEditText code_num;
						private TextView phoneno;
					}
	
	/**
	 * onTick disables get_code and shows the remaining whole seconds, and onFinish re-enables it
	 * and restores its label. For example, 42,700 ms left shows 42, because the integer division
	 * drops the fraction.
	 */
	private class TimeCount extends CountDownTimer {
		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() { // 计时完毕时触发
			vs.get_code.setEnabled(true);
			vs.get_code.setText(getResources().getString(
					R.string.user_verify_getcode));
		}

		@Override
		public void onTick(long millisUntilFinished) { // 计时过程显示
			vs.get_code.setEnabled(false);
			vs.get_code.setText("再次获取(" + millisUntilFinished / 1000 + ")");
		}
	}
	/**
	 * A single 60,000 ms countdown with 1,000 ms ticks, shared by getCode and onDestroy.
	 */
	private TimeCount timeCount = new TimeCount(60000, 1000);// 倒计时

	@Override
	protected void onDestroy() {
		// Cancelling stops pending ticks from updating get_code after the activity is destroyed.
		timeCount.cancel();
		super.onDestroy();
	}

	/**
	 * Same full-width dialog pattern as on the add screen, but using the SMS layout.
	 * negativeButton sets RESULT_OK before finishing, while positiveButton only dismisses the
	 * dialog.
	 */
	private void isCerCard(){
		LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		View aboutAliamin = inflater.inflate(R.layout.dialog_normal_layout_smsaud, null);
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
				Intent intent = new Intent();
				setResult(RESULT_OK, intent);
				mThis.finish();
			}
		});
	}

						
}
