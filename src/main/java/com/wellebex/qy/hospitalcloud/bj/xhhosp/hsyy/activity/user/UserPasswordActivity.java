/*
 * Changes the account login password. click checks the three input fields locally, then posts the
 * username with the old and new passwords, both encrypted by HsMedDes, to the modify-password URL.
 * The checks run in order and stop at the first failure, showing a message and focusing the field
 * at fault. On a successful response the new password replaces the stored one and the screen
 * closes. A request error or an exception closes the wait window and is reported to the server
 * along with the request URL.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.user;

import android.os.Bundle;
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
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.manager.UserManager;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.util.CommonApiUpsendUtils;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.util.HsMedDes;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.view.WaitWindow;

import org.json.JSONObject;

@InjectLayer(parent = R.id.layout_main, value = R.layout.activity_user_password)
public class UserPasswordActivity extends HsBaseActivity {

	class Views {
		public ClearEditText user_password_old_edit;
		public ClearEditText user_password_new_edit;
		public ClearEditText user_password_confirm_edit;
		@InjectBinder(listeners = { OnClick.class }, method = "click")
		public Button user_password_submit_button;
	}

	@InjectAll
	Views vs;

	public void click(View v) {
		final JSONObject urlParam = new JSONObject();
		// Built before the try block so that both the catch block and the failure handler can
		// include it in their reports.
		final String reqUrl = UrlConfig.getNewRequestUrl(mThis, RequestConstants.REQUEST_USER_MODIFYPWD, urlParam);
		try {
			// 获取输入的密码
			final String strOld = vs.user_password_old_edit.getText().toString().trim();
			final String strNew = vs.user_password_new_edit.getText().toString().trim();
			final String strConfirm = vs.user_password_confirm_edit.getText().toString().trim();
			if (strOld == null || strOld.length() == 0) {
				MessageUtils.showMessage(this, "请输入旧密码！");
				vs.user_password_old_edit.requestFocus();
				return;
			}

			// The old password is checked against the locally stored one, so a wrong entry is
			// rejected without any request being sent.
			String strOldPwd = UserManager.getPassword(this);
			if (!strOld.equals(strOldPwd)) {
				MessageUtils.showMessage(this, "旧密码输入错误！");
				vs.user_password_old_edit.requestFocus();
				return;
			}

			if (strNew == null || strNew.length() == 0) {
				MessageUtils.showMessage(this, "请输入新密码！");
				vs.user_password_new_edit.requestFocus();
				return;
			}

			if (strConfirm == null || strConfirm.length() == 0) {
				MessageUtils.showMessage(this, "请确认密码！");
				vs.user_password_confirm_edit.requestFocus();
				return;
			}

			// The limits are inclusive and apply to the trimmed text: 6 and 16 characters pass,
			// while a 5-character entry such as abc12 is rejected.
			if (strNew.length() < 6 || strNew.length() > 16) {
				MessageUtils.showMessage(mThis, "请输入6-16位密码!");
				vs.user_password_new_edit.requestFocus();
				return;
			}

			if (strConfirm.length() < 6 || strConfirm.length() > 16) {
				MessageUtils.showMessage(mThis, "请输入6-16位密码!");
				vs.user_password_confirm_edit.requestFocus();
				return;
			}

			// Compared only after both lengths pass; on a mismatch the focus goes to the
			// new-password field, not the confirm field.
			if (!strNew.equals(strConfirm)) {
				MessageUtils.showMessage(this, "两次输入的密码不一致！");
				vs.user_password_new_edit.requestFocus();
				return;
			}

			JSONObject submitParam = new JSONObject();
			submitParam.put("username", UserManager.getUserAccount(this));
			String oldDec = HsMedDes.encDes(strOld, "YOUR_KEY");
			String newDec = HsMedDes.encDes(strNew, "YOUR_KEY");
			submitParam.put("newpassword", newDec);
			submitParam.put("password", oldDec);
			// The wait window opened here is closed on every path out: success, HTTP error and
			// exception.
			WaitWindow.open(mThis, "正在加载中...");
			CloudUtils.sendPostRequest(reqUrl, submitParam, false, mThis, new JsonResultHandler() {
				@InjectHttpOk
				private void success(ResponseEntity r) {
					System.out.println(r);
					WaitWindow.close();
					if (r.isSuccessResult()) {
						// Keeps the local copy current, so the old-password check on the next
						// change compares against this new value.
						UserManager.setPassword(mThis, strNew);
						MessageUtils.showMessage(mThis, "密码修改成功！");
						finish();
					} else {
						MessageUtils.showMessage(mThis, r.getMessage());
					}
				}

				@InjectHttpErr
				private void fail(ResponseEntity r) {
					WaitWindow.close();
					MessageUtils.showMessage(mThis, getResources().getString(R.string.request_fail));
					CommonApiUpsendUtils.sendExceptionToServer(mThis, reqUrl, r.getMessage());
				}
			});
		} catch (Exception e) {
			WaitWindow.close();
			e.printStackTrace();
			CommonApiUpsendUtils.sendExceptionToServer(mThis, reqUrl, e.getMessage());
		}
	}

	@Override
	public void renderContentView(Bundle savedInstanceState, JSONObject extraJson) {

	}
}
