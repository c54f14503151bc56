/*
 * Resets a forgotten password by phone. The get-code button asks for a verification code for the
 * entered phone, and on success starts a 60-second countdown that disables the button and shows
 * the seconds left. The commit button checks the code, the new password and its confirmation, then
 * posts phone, code and new password, and a successful result closes the screen. Both buttons
 * first require a non-empty phone number. onDestroy cancels the timer so its callbacks stop
 * updating the button once the activity is gone.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.user;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;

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

import org.json.JSONObject;

/**
 * 找回密码页面
 */
@InjectLayer(R.layout.activity_user_find)
public class UserFindActivity extends HsBaseActivity {
	@InjectAll
	Views vs;

	/**
	 * 60000 ms in total with a tick every 1000 ms, so the label counts down once per second until
	 * onFinish enables the button again.
	 */
	private TimeCount timeCount = new TimeCount(60000, 1000);

	public void click(View v) {
		String strPhone = vs.user_find_phone_edit.getText().toString();
		// This check runs before the switch, so an empty phone field blocks both buttons.
		if (strPhone == null || strPhone.length() == 0) {
			MessageUtils.showMessage(UserFindActivity.this, "请先输入您的手机号码");
			vs.user_find_phone_edit.requestFocus();
			return;
		}
		switch (v.getId()) {
		case R.id.user_find_getcode_button:
			getVerifyCode(strPhone);
			break;
		case R.id.user_find_commit_button:
			String strCode = vs.user_find_code_edit.getText().toString();
			if (strCode == null || strCode.length() == 0) {
				MessageUtils.showMessage(UserFindActivity.this, "请先输入验证码");
				vs.user_find_code_edit.requestFocus();
				return;
			}
			String strPassword = vs.user_find_password_edit.getText()
					.toString();
			if (strPassword == null || strPassword.length() == 0) {
				MessageUtils.showMessage(UserFindActivity.this, "请先输入新密码");
				vs.user_find_password_edit.requestFocus();
				return;
			}
			String strConfirm = vs.user_find_confirm_edit.getText().toString();
			// The two passwords must match exactly, spaces included; on a mismatch, focus goes to
			// the new-password field, not to the confirmation field.
			if (strConfirm == null || !strConfirm.equals(strPassword)) {
				MessageUtils.showMessage(UserFindActivity.this, "两次输入的密码不一致，请重新输入");
				vs.user_find_password_edit.requestFocus();
				return;
			}
			changePassword(strPhone, strCode, strPassword);
			break;
		default:
			break;
		}
	}

	/**
	 * Nothing is loaded here; the layout and views come from the annotations.
	 */
	@Override
	public void renderContentView(Bundle savedInstanceState, JSONObject param) {

	}

	@Override
	protected void onDestroy() {
		// Cancelling before super stops any pending tick or onFinish from touching the button
		// after the activity is destroyed.
		timeCount.cancel();
		super.onDestroy();
	}

	/**
	 * Posts phone, verification code and new password in the request body, with an empty URL
	 * parameter object; no wait dialog is shown around the request.
	 */
	private void changePassword(String strPhone, String strCode,
			String strPassword) {
		try {
			JSONObject submitParam = new JSONObject();
			submitParam.put("phone", strPhone);
			submitParam.put("vcode", strCode);
			submitParam.put("newpassword", strPassword);
			String reqUrl = UrlConfig.getRequestUrl(mThis, RequestConstants.REQUEST_USER_PATIENT_VERIFY_CHANGE_PASSWORD,
					new JSONObject());
			CloudUtils.sendPostRequest(reqUrl, submitParam, false, mThis,
					new JsonResultHandler() {
						@InjectHttpOk
						private void success(ResponseEntity entity) {
							System.out.println(entity);
							if (entity.isSuccessResult()) {
								MessageUtils.showMessage(
										UserFindActivity.this, "密码修改成功！");
								finish();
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
						}
					});
		} catch (Exception e) {
			// An error while building or sending is only printed, and the user sees no message.
			e.printStackTrace();
		}
	}

	private void getVerifyCode(String strPhone) {
		try {
			JSONObject urlParam = new JSONObject();
			urlParam.put("phone", strPhone);
			// Unlike the change request, the phone is sent as a URL parameter of this GET.
			String reqUrl = UrlConfig.getRequestUrl(mThis, RequestConstants.REQUEST_USER_VERIFY_GET_PASSWORD, urlParam);
			CloudUtils.sendGetRequest(reqUrl, true, mThis,
					new JsonResultHandler() {
						@InjectHttpOk
						private void success(ResponseEntity entity) {
							System.out.println(entity);
							if (entity.isSuccessResult()) {
								// The countdown starts only once the server accepts the request,
								// so a failed request leaves the button enabled for another try.
								timeCount.start();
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
						}
					});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	class Views {
		@InjectBinder(method = "click", listeners = OnClick.class)
		public Button user_find_getcode_button;

		@InjectBinder(method = "click", listeners = OnClick.class)
		public Button user_find_commit_button;

		public ClearEditText user_find_phone_edit;
		public ClearEditText user_find_code_edit;
		public ClearEditText user_find_password_edit;
		public ClearEditText user_find_confirm_edit;
	}

	/* 定义一个倒计时的内部类 */
	private class TimeCount extends CountDownTimer {
		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {// 计时完毕时触发
			// Re-enables the button and restores its original label so that another code can be
			// requested.
			vs.user_find_getcode_button.setEnabled(true);
			vs.user_find_getcode_button.setText(getResources().getString(
					R.string.user_verify_getcode));
		}

		@Override
		public void onTick(long millisUntilFinished) {// 计时过程显示
			vs.user_find_getcode_button.setEnabled(false);
			// Integer division rounds the remaining time down, e.g. 59400 ms shows "再次获取(59)".
			vs.user_find_getcode_button.setText("再次获取("
					+ millisUntilFinished / 1000 + ")");
		}
	}
}
