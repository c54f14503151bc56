/*
 * Changes the signed-in user's phone number in three server steps. Get code sends the entered
 * number to request a verification code. When the server accepts, a 60-second countdown locks that
 * button. Commit sends the number and code to be checked, and only a response with result true and
 * status 1 triggers the actual modify request. On success that request stores the number locally,
 * returns it to the caller with result code 3 and closes the screen. Both buttons share click, and
 * getPhoneNum gates each path so nothing is sent for an empty or invalid number.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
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
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.R;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.application.UrlConfig;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.base.HsBaseActivity;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.manager.UserManager;
import com.medutilities.CommonUtils;
import com.medutilities.JsonUtils;

import org.json.JSONObject;

/**
 * 修改手机号界面
 */
@InjectLayer(parent = R.id.layout_main, value = R.layout.activity_modify_phone)
public class ModifyPhoneActivity extends HsBaseActivity {

	@InjectAll
	Views vs;
	
	/**
	 * 60000 ms in total with 1000 ms ticks; created with the activity and cancelled in onDestroy.
	 */
	private TimeCount mTimeCounter = new TimeCount(60000, 1000);

	@Override
	public void renderContentView(Bundle savedInstanceState, JSONObject data) {
	}
	
	/**
	 * 获取验证码和提交修改按钮的点击事件
	 *
	 * @param v
	 */
	public void click(View v) {
		// Read once for both buttons; null means the input was empty or invalid.
		String strPhoneNum = getPhoneNum();
		
		switch(v.getId()){
			
			// 用户获取验证码按钮
			case R.id.modify_phone_getcode_button:
			{
				if(strPhoneNum != null)
				{
					requestVerifyCode(strPhoneNum);
				}
				else
				{
					MessageUtils.showMessage(this, "请输入正确的手机号!");
				}
			}
			break;
			
			// 修改手机号提交按钮
			case R.id.modify_phone_commit_button:
			{
				// Breaking out of the case skips the code check, so no request is sent.
				if(strPhoneNum == null)
				{
					MessageUtils.showMessage(this, "请输入正确的手机号!");
					break;
				}
				
				String strVerifyCode = vs.modify_phone_code.getText().toString();
				// Only emptiness is checked here; the server decides whether the code is correct.
				if(CommonUtils.isEmptyString(strVerifyCode))
				{
					MessageUtils.showMessage(this, "请输入收到的验证码!");
				}
				else
				{
					verifyAndModifyPhone(strPhoneNum, strVerifyCode);
				}
			}
			break;
			
			default:
				break;
		}	
	}
	
	
	// 请求手机修改
	private void requestModifyPhone(final String strPhoneNum)
	{
		// Reached only from verifyAndModifyPhone after a passing check, so the number has been
		// verified first.
		try {
			JSONObject submitParam = new JSONObject();
			submitParam.put("phone", strPhoneNum);	

			// The phone goes in the POST body, and the URL is built with an empty parameter
			// object.
			String strReqUrl = UrlConfig.getRequestUrl(mThis, RequestConstants.REQUEST_USER_PATIENT_MODIFY, new JSONObject());
			CloudUtils.sendPostRequest(strReqUrl, submitParam, false, mThis, new JsonResultHandler() {
				/**
				 * On success. 请求返回后处理手机号修改结果
				 * 
				 * @param entity
				 */
				@InjectHttpOk
				private void success(ResponseEntity entity) {
					System.out.println(entity);
					// Two conditions must hold: isSuccessResult, and then the body's result flag,
					// which defaults to false when missing.
					if (entity.isSuccessResult()) {
						JSONObject json = entity.getResponse();
						boolean result = JsonUtils.getBoolean(json, "result", false);
						if(result)
						{
							MessageUtils.showMessage(ModifyPhoneActivity.this, "手机号码修改成功！");
							
							// The local user record is updated only after the server confirms the
							// change.
							UserManager.setPhone(mThis, strPhoneNum);
							
							Intent intent = new Intent();
							intent.putExtra("result_data", strPhoneNum);
							
							// The caller receives code 3, next to the 2, 5 and 6 codes
							// ModifyActivity returns, with the number under result_data.
							setResult(3, intent);
							finish();
						}else
						{
							MessageUtils.showMessage(ModifyPhoneActivity.this, "手机号码修改失败！");
						}
					}
					else
					{
						MessageUtils.showMessage(mThis,entity.getMessage());
					}
				}
				
				@InjectHttpErr
				private void fail(ResponseEntity res) {
					// Request failures show the generic request_fail string.
					MessageUtils.showMessage(mThis,getResources().getString(R.string.request_fail));
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	// 获取手机验证码
	private void requestVerifyCode(String strPhone)
	{
		try {
			JSONObject urlParam = new JSONObject();
			urlParam.put("phone", strPhone);
			String url = UrlConfig.getRequestUrl(mThis, RequestConstants.REQUEST_USER_PATIENT_VERIFY_GET_CODE, urlParam);
			CloudUtils.sendGetRequest(url, false, mThis, new JsonResultHandler() {
				/**
				 * On success.
				 * 
				 * @param response
				 */
				@InjectHttpOk
				private void success(ResponseEntity response) {
					System.out.println(response);
					if (response.isSuccessResult()) {
						// The countdown starts only after the server accepts the request, so a
						// refused number leaves the button usable.
						mTimeCounter.start();
					} else {
						Toast.makeText(mThis, response.getMessage(), Toast.LENGTH_LONG).show(); 
					}
				}
				
				@InjectHttpErr
				private void fail(ResponseEntity res) {
					Toast.makeText(mThis, "网络请求失败", Toast.LENGTH_LONG).show();
				}
			});
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	//进行验证及手机号码修改流程
	private void verifyAndModifyPhone(final String strPhoneNum, String strVerifyCode)
	{
		try {
			JSONObject urlParam = new JSONObject();
			urlParam.put("phone", strPhoneNum);
			urlParam.put("code", strVerifyCode);
			
			JSONObject submitParam = new JSONObject();
			submitParam.put("v", strVerifyCode);	

			String url = UrlConfig.getRequestUrl(mThis, RequestConstants.REQUEST_USER_PATIENT_VERIFY_CHECK_CODE, urlParam);
			// Phone and code go into the URL parameters, and the code is also sent as v in the
			// submitted object.
			CloudUtils.sendGetRequest(url, submitParam, false, mThis, new JsonResultHandler() {
				/**
				 * On success. 验证通过后请求修改手机号
				 * 
				 * @param entity
				 */
				@InjectHttpOk
				private void success(ResponseEntity entity) {
					System.out.println(entity);
					if (entity.isSuccessResult()) {
						JSONObject json = entity.getResponse();
						boolean result = JsonUtils.getBoolean(json, "result", false);
						if(result)
						{
							// Both result true and status 1 are required. Any other status, or a
							// missing or false result, reports failure and the phone stays
							// unchanged.
							int status = JsonUtils.getInt(json, "status");
							if(status == 1)
							{
								// The modify request is chained from inside this callback, so it
								// runs only after verification succeeds.
								requestModifyPhone(strPhoneNum);
							}else
							{
								MessageUtils.showMessage(ModifyPhoneActivity.this, "手机验证失败！");
							}
						}else
						{
							MessageUtils.showMessage(ModifyPhoneActivity.this, "手机验证失败！");
						}
					}
					else
					{
						Toast.makeText(mThis, entity.getMessage(), Toast.LENGTH_LONG).show();
					}
				}
				
				@InjectHttpErr
				private void fail(ResponseEntity response) {
					Toast.makeText(mThis, "网络请求失败", Toast.LENGTH_LONG).show();
				}
			});
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	// 获取输入手机号
	private String getPhoneNum()
	{
		String strPhoneNum = vs.modify_phone_phone_edit.getText().toString();
		// Empty and format-invalid input both give null, and callers show the same message for
		// either.
		if(CommonUtils.isEmptyString(strPhoneNum))
		{
			strPhoneNum = null;
		}
		else if(!CommonUtils.isValidPhoneNumber(strPhoneNum))
		{
			strPhoneNum = null;
		}
		
		return strPhoneNum;
	}
	
	@Override
	protected void onDestroy() {
		// Cancelled before teardown so no tick or finish callback touches the buttons of a
		// destroyed screen.
		mTimeCounter.cancel();
		super.onDestroy();
		
	}

	class Views {
		public ClearEditText modify_phone_phone_edit;
		public ClearEditText modify_phone_code;
		
		/**
		 * Both buttons route to click, which branches on the view id.
		 */
		@InjectBinder(listeners = OnClick.class, method = "click")
		public Button modify_phone_getcode_button;
		@InjectBinder(listeners = OnClick.class, method = "click")
		public Button modify_phone_commit_button;
	}

	/**
	 * 定义内部类 实现 CountDownTimer
	 */
	private class TimeCount extends CountDownTimer {
		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			// When the full minute has passed, the button is enabled again and gets back its
			// original label.
			vs.modify_phone_getcode_button.setEnabled(true);
			vs.modify_phone_getcode_button
					.setText(getResources()
							.getString(R.string.user_verify_getcode));
		}

		@Override
		public void onTick(long millisUntilFinished) {
			// The button is disabled from the first tick, which CountDownTimer delivers right
			// after start. The seconds shown use integer division, so 59500 ms shows 59 and 999 ms
			// shows 0.
			vs.modify_phone_getcode_button.setEnabled(false);
			vs.modify_phone_getcode_button.setText("再次获取(" + millisUntilFinished
					/ 1000 + ")");
		}
	}
}
