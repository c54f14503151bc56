/*
 * Runs the first step of the forgot-password flow: the user asks for an SMS code with a phone
 * number and an image captcha, then submits that code for a server check. If the check succeeds,
 * CheckDataTask decodes the reply off the main thread, decrypting it first when it is flagged as
 * encrypted. It stores the returned phone, code and user id in the activity's fields, then
 * requests a security question by user id. That request opens the question screen, or the password
 * screen when the server reports no question. TimeCount locks the get-code button for a one-minute
 * countdown after each accepted send.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.user;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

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
import com.wellebex.medclientengine.constants.RequestConstants;
import com.wellebex.medclientengine.handler.JsonResultHandler;
import com.wellebex.medclientengine.object.PasswdValidateData;
import com.wellebex.medclientengine.object.PwdQuestionTipData;
import com.wellebex.medclientuikit.ui.widget.ClearEditText;
import com.wellebex.medclientuikit.utils.ToolUtils;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.R;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.application.UrlConfig;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.base.HsBaseActivity;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.util.CommonApiUpsendUtils;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.util.HsMedDes;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.util.PreferUtils;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.util.Utils;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.view.WaitWindow;
import com.loopj.android.http.BinaryHttpResponseHandler;
import com.medutilities.JsonUtils;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

@InjectLayer(parent = R.id.layout_main, value = R.layout.activity_mypasswdvalidate2)
public class MyPasswordValidateCodeActivity extends HsBaseActivity {
	/**
	 * Filled by the injection framework; the InjectBinder annotations route taps on both buttons
	 * and the captcha image to click.
	 */
	@InjectAll
	Views vs;
	/**
	 * Created in the constructor with a 60000 ms total and 1000 ms step, started only after a
	 * successful send, and cancelled in onDestroy.
	 */
	private TimeCount timeCount;
	/**
	 * These three fields are written only by CheckDataTask from the server's decoded reply. click
	 * and checkVerifyCode use their own locals and parameters with the same names.
	 */
	private String strPhone;
	private String strCode;
	private String usID;

	class Views {

		public ClearEditText user_verify_phone2_edit, user_verify_code2_edit,
				user_idencode_edit;

		@InjectBinder(method = "click", listeners = OnClick.class)
		public Button user_verify_getcode2_button, user_verify_next2_button;

		@InjectBinder(method = "click", listeners = OnClick.class)
		public ImageView user_idencode_button;

	}

	public MyPasswordValidateCodeActivity() {
		timeCount = new TimeCount(60000, 1000);
	}

	@Override
	protected void onDestroy() {
		// Cancelling before the activity is torn down stops further onTick or onFinish calls from
		// touching the button after the screen is gone.
		timeCount.cancel();
		super.onDestroy();
	}

	/**
	 * Handles both buttons. Get-code requires a network and a non-empty phone number. Next
	 * requires a phone number and an SMS code, and focuses the first empty field. The captcha text
	 * is not checked here; it is sent as typed, trimmed, to the server.
	 */
	public void click(View v) {
		String strPhone = vs.user_verify_phone2_edit.getText().toString();

		switch (v.getId()) {
		// 获取验证码
		case R.id.user_verify_getcode2_button:
			// 联网判断
			if (!Utils.isNetConnected(this)) {
				MessageUtils.showMessage(mThis, "网络连接失败!");
			} else {
				// 判断输入的手机号是否有效
				if (strPhone == null || strPhone.length() == 0) {
					MessageUtils.showMessage(mThis, "请先输入您的手机号码");
				} else {
					// A tap is ignored when ToolUtils.isFastDoubleClick reports a rapid repeat, so
					// one press does not fire two requests.
					if (!ToolUtils.isFastDoubleClick()) {
						getVerifyCode(strPhone);
					}
				}
			}
			break;
		// 提交
		case R.id.user_verify_next2_button:
			// 判断输入的手机号是否有效
			if (strPhone == null || strPhone.length() == 0) {
				MessageUtils.showMessage(mThis, "请先输入您的手机号码");
				vs.user_verify_phone2_edit.requestFocus();
				return;
			}
			String strCode = vs.user_verify_code2_edit.getText().toString();
			// 判断输入的手机验证码是否有效
			if (strCode == null || strCode.length() == 0) {
				MessageUtils.showMessage(mThis, "请输入您收到的短信验证码");
				vs.user_verify_code2_edit.requestFocus();
				return;
			}
			if (!ToolUtils.isFastDoubleClick()) {
				checkVerifyCode(strPhone, strCode);
			}
			break;
		}
	}

	// 验证码校验
	private void checkVerifyCode(final String strPhone, final String strCode) {
		// The wait window opened here is closed on every path: after success, after failure, and
		// in the catch block.
		WaitWindow.open(mThis, "加载中...");
		JSONObject urlParam = new JSONObject();
		// The URL parameters stay empty because the phone number and code travel in the POST body
		// built below.
		final String reqUrl = UrlConfig.getNewRequestUrl(mThis,
				RequestConstants.REQUEST_USER_FORGETPWDCHECKCODE, urlParam);

		try {
			JSONObject submitParam = new JSONObject();
			submitParam.put("phoneNo", strPhone);
			submitParam.put("vcode", strCode);

			CloudUtils.sendPostRequest(reqUrl, submitParam, false, mThis,
					new JsonResultHandler() {
						@InjectHttpOk
						private void success(ResponseEntity entity) {
							// 结果
							if (entity.isSuccessResult()) {
								// The decryption task receives the response body. The wait window
								// closes right after the task starts, without waiting for it or
								// for the follow-up question request.
								new CheckDataTask(entity
										.getResponse()).execute("");
							} else {
								MessageUtils.showMessage(mThis,
										entity.getMessage());
							}
							WaitWindow.close();
						}

						@InjectHttpErr
						private void fail(ResponseEntity entity) {
							MessageUtils.showMessage(mThis,
									entity.getMessage());
							CommonApiUpsendUtils.sendExceptionToServer(mThis,
									reqUrl, entity.getMessage());
							WaitWindow.close();
						}
					});
		} catch (Exception e) {
			// A thrown exception is only reported to the server along with the request URL; the
			// user sees no message beyond the wait window closing.
			String msg = e.getMessage();
			CommonApiUpsendUtils.sendExceptionToServer(mThis, reqUrl, msg);
			WaitWindow.close();
		}

	}

	// 获取验证码
	private void getVerifyCode(final String strPhone) {
		// The phone number and captcha text are put into the URL parameters because this is a GET
		// request with no body.
		try {
			JSONObject urlParam = new JSONObject();
			urlParam.put("phoneNo", strPhone);
			urlParam.put("imgvcode", vs.user_idencode_edit.getText().toString().trim());
			// url
			final String reqUrl = UrlConfig.getNewRequestUrl(mThis,
					RequestConstants.REQUEST_USER_FORGETPWDSENDCODE, urlParam);

			// 联网
			CloudUtils.sendGetRequest(reqUrl, false, mThis,
					new JsonResultHandler() {
						@InjectHttpOk
						private void success(ResponseEntity entity) {
							// 结果处理
							if (entity.isSuccessResult()) {
								// The countdown starts only on a server success, so a rejected
								// send leaves the button enabled for an immediate retry.
								timeCount.start();
							} else {
								// Here the shown error comes from the "msg" field of the response
								// body, not from entity.getMessage as in the other handlers.
								String msg = JsonUtils.getStr(
										entity.getResponse(), "msg");
								MessageUtils.showMessage(mThis, msg);
							}
						}

						@InjectHttpErr
						private void fail(ResponseEntity entity) {
							String msg = JsonUtils.getStr(entity.getResponse(),
									"msg");
							MessageUtils.showMessage(mThis, msg);
							CommonApiUpsendUtils.sendExceptionToServer(mThis,
									reqUrl, msg);
						}
					});
		} catch (Exception e1) {
			// A failure while building the request is only printed; no message reaches the user.
			e1.printStackTrace();
		}

	}

	@Override
	public void renderContentView(Bundle bundle, JSONObject json) {
		// A captcha image is loaded once on render and again on each tap of the image. click has
		// no case for the image view's id, so this listener is what refreshes it.
		getIdenCode();
		vs.user_idencode_button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 防止2次点击
				if (!ToolUtils.isFastDoubleClick()) {
					getIdenCode();
				}
			}
		});
	}

	// 获取图片验证码
	private void getIdenCode() {
		// The URL is built directly from the server_ip and server_port config values plus a fixed
		// path, rather than through UrlConfig.getNewRequestUrl as the other requests are.
		String host = Ioc.getIoc().getConfigValue("server_ip");
		String port = Ioc.getIoc().getConfigValue("server_port");
		String url = CloudUtils.getServerHost(host, port);

		url += "/user/v1/getImage";
		CloudUtils.ajaxGetRequest(mThis, url, null,
				new BinaryHttpResponseHandler() {

					@Override
					public void onSuccess(int statusCode, Header[] headers,
							byte[] binaryData) {
						// The response bytes are decoded into a Bitmap and shown in the tappable
						// image. Any failure is ignored, so the previous image stays.
						Bitmap bm = Utils.Bytes2Bimap(binaryData);
						vs.user_idencode_button.setImageBitmap(bm);

					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							byte[] binaryData, Throwable error) {

					}
				});
	}

	/* 定义一个倒计时的内部类 */
	private class TimeCount extends CountDownTimer {
		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);

		}

		@Override
		public void onFinish() {
			// Re-enables the button and restores its label from the string resource once the full
			// minute has elapsed.
			vs.user_verify_getcode2_button.setEnabled(true);
			vs.user_verify_getcode2_button.setText(getResources().getString(
					R.string.user_verify_getcode));

		}

		@Override
		public void onTick(long millisUntilFinished) {
			// Keeps the button disabled and shows the whole seconds left using integer division;
			// for example, 45300 ms left shows 45.
			vs.user_verify_getcode2_button.setEnabled(false);
			vs.user_verify_getcode2_button.setText("再次获取("
					+ millisUntilFinished / 1000 + ")");
		}
	}

	/**
	 * 异步执行 对数据进行解密
	 */
	private class CheckDataTask extends AsyncTask<String, Integer, Boolean> {

		/**
		 * The server's check response, read for its encStatus flag and its rtnObj payload.
		 */
		private JSONObject datas;

		private CheckDataTask(JSONObject datas) {
			this.datas = datas;
		}

		@Override
		protected Boolean doInBackground(String... params) {
			// The key comes from the keyvalue preference, or from the app config when that
			// preference is empty. A null decryption result or a JSON parse error yields false. On
			// true, the three activity fields hold the decoded phone, code and user id for
			// onPostExecute.
			boolean flag = true;
			String key = PreferUtils.getPrefString(mThis, "keyvalue", "");
			if (TextUtils.isEmpty(key)) {
				// 无本地密钥时使用应用配置
				key = CommonApiUpsendUtils.getAppConfig(mThis);
			}
			// 加密标志
			boolean encStatus = JsonUtils.getBoolean(datas, "encStatus");
			String rtnObj = JsonUtils.getStr(datas, "rtnObj");
			// Both branches parse rtnObj into PasswdValidateData the same way; the only difference
			// is whether it is decrypted first.
			if (encStatus == true) {
				String keyconfig = HsMedDes.decDes(rtnObj, key);
				if (keyconfig == null) {
					return false;
				}
				try {
					JSONObject obj = new JSONObject(keyconfig);
					PasswdValidateData passwdValiData = new PasswdValidateData(
							obj);
					strPhone = passwdValiData.getPhoneNo();
					strCode = passwdValiData.getVcode();
					usID = passwdValiData.getUsId();

				} catch (JSONException e) {
					e.printStackTrace();
					flag = false;
				}

			} else {
				try {
					JSONObject obj = new JSONObject(rtnObj);
					PasswdValidateData passwdValiData = new PasswdValidateData(
							obj);
					strPhone = passwdValiData.getPhoneNo();
					strCode = passwdValiData.getVcode();
					usID = passwdValiData.getUsId();
				} catch (JSONException e) {
					e.printStackTrace();
					flag = false;
				}
			}
			return flag;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			super.onPostExecute(result);
			// On a good decode, the user id alone is sent to ask the server for a random security
			// question for that user.
			if (result == true) {
				JSONObject urlParam = new JSONObject();
				try {
					urlParam.put("usId", usID);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				// url
				final String reqUrl = UrlConfig.getNewRequestUrl(mThis,
						RequestConstants.REQUEST_USER_GETRANDOMPWDQUE, urlParam);

				try {
					CloudUtils.sendGetRequest(reqUrl, false, mThis,
							new JsonResultHandler() {

								@InjectHttpOk
								private void success(ResponseEntity entity) {
									// The key is resolved the same way as in doInBackground, but
									// only when the reply is flagged as encrypted. A null or empty
									// decryption skips the navigation block.
									if (entity.isSuccessResult()) {
										boolean encStatus = JsonUtils
												.getBoolean(
														entity.getResponse(),
														"encStatus");
										String key = PreferUtils
												.getPrefString(mThis, "keyvalue",
														"");
										// 获取返回报文的加密内容
										//加密对象 rtnObj

										String rtnObj = JsonUtils.getStr(
												entity.getResponse(), "rtnObj");

										if (encStatus == true) {
											String keyconfig;
											if (key == null
													|| TextUtils.isEmpty(key)) {
												// 无本地密钥时使用应用配置
												keyconfig = CommonApiUpsendUtils
														.getAppConfig(mThis);
											} else {
												// 使用本地保存的密钥
												keyconfig = key;
											}
											keyconfig = HsMedDes.decDes(rtnObj,
													keyconfig);
											if (null != keyconfig
													&& !TextUtils
															.isEmpty(keyconfig)) {
												try {
													JSONObject obj = new JSONObject(keyconfig);
													PwdQuestionTipData data = new PwdQuestionTipData(
															obj);
													// The next screen receives, as a JSON string, the
													// phone number, code and user id from the activity
													// fields plus the decoded question text.
													JSONObject jsonObjectPwd = new JSONObject();
													try {
														jsonObjectPwd.put(
																"phoneNo", strPhone);
														jsonObjectPwd.put("vcode",
																strCode);
														jsonObjectPwd.put("usId",
																usID);
														jsonObjectPwd
																.put("question",
																		data.getQuestion());
														openActivity(
																makeStyle(
																		MyPasswordValidateQuestionActivity.class,
																		mModuleType,
																		"忘记密码",
																		"back",
																		"返回",
																		null,
																		null),
																jsonObjectPwd
																		.toString());
													} catch (JSONException e) {
														e.printStackTrace();
													}

												} catch (JSONException e) {
													e.printStackTrace();
												}
											}
										} else {
											try {
												JSONObject obj = new JSONObject(rtnObj);
												PwdQuestionTipData data = new PwdQuestionTipData(
														obj);
												JSONObject jsonObjectPwd = new JSONObject();
												try {
													jsonObjectPwd.put(
															"phoneNo", strPhone);
													jsonObjectPwd.put("vcode",
															strCode);
													jsonObjectPwd.put("usId",
															usID);
													jsonObjectPwd
															.put("question",
																	data.getQuestion());
													openActivity(
															makeStyle(
																	MyPasswordValidateQuestionActivity.class,
																	mModuleType,
																	"忘记密码",
																	"back",
																	"返回",
																	null,
																	null),
															jsonObjectPwd
																	.toString());
												} catch (JSONException e) {
													e.printStackTrace();
												}

											} catch (JSONException e) {
												e.printStackTrace();
											}

										}
										// finish is reached on every successful reply, whether or
										// not a question screen was opened above.
										finish();
									} else if ("当前用户无密保问题"
											.equalsIgnoreCase(entity
													.getMessage())) {
										// 无密保问题，跳转到重新设置密码页面
										JSONObject jsonData = new JSONObject();
										try {
											jsonData.put("phoneNo", strPhone);
											jsonData.put("vcode", strCode);
											jsonData.put("usId", usID);
											openActivity(
													makeStyle(
															MyPasswordValidatePasswordActivity.class,
															mModuleType,
															"忘记密码",
															"back",
															"返回",
															null,
															null),
													jsonData.toString());
											finish();
										} catch (Exception e) {
											e.printStackTrace();
										}

									} else {
										// Any other rejection shows the server message and leaves
										// this screen open, so the user can submit again.
										MessageUtils.showMessage(mThis,
												entity.getMessage());
									}
								}

								@InjectHttpErr
								private void fail(ResponseEntity entity) {
									// The user sees a generic failure string from resources, while
									// the server's actual message is what gets reported.
									MessageUtils.showMessage(
											mThis,
											getResources().getString(
													R.string.request_fail));
									CommonApiUpsendUtils
											.sendExceptionToServer(mThis,
													reqUrl,
													entity.getMessage());

								}
							});
				} catch (Exception e) {
					CommonApiUpsendUtils.sendExceptionToServer(mThis, reqUrl, e.getMessage());
				}
			} else {
				// A false result from doInBackground, from a failed decryption or parse, shows a
				// failure message and keeps the screen open.
				MessageUtils.showMessage(mThis, "验证码校验失败!");
			}
		}

	}

	/**
	 * Builds a title-less dialog that closes on an outside tap or the positive button. It holds a
	 * tappable support line that places a call.
	 */
	private void phoneGetCode() {
		LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		View normalView = inflater
				.inflate(R.layout.dialog_normal_layout2, null);
		final Dialog customDialog = new Dialog(this, R.style.MyDialogStyle);
		customDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		customDialog.setContentView(normalView);
		customDialog.setCanceledOnTouchOutside(true);
		TextView phoneTxt1 = (TextView) normalView.findViewById(R.id.phoneTxt1);
		phoneTxt1.setText("故障排除:" + " 13800000000");
		phoneTxt1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				try {

					String mPhoneNumber = "13800000000";
					// Dials through ACTION_CALL only when Utils.existSim reports a SIM; otherwise
					// a toast is shown. Any exception, such as a missing call permission, is only
					// printed.
					if (!TextUtils.isEmpty(mPhoneNumber)
							&& Utils.existSim(mThis)) {
						Uri uri = Uri.parse("tel:" + mPhoneNumber);
						Intent intent = new Intent(Intent.ACTION_CALL, uri);
						mThis.startActivity(intent);
						customDialog.dismiss();
					} else {
						Toast.makeText(MyPasswordValidateCodeActivity.this,
								"请装手机卡!", Toast.LENGTH_LONG).show();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		Button positiveButton = (Button) normalView
				.findViewById(R.id.positiveButton);
		// The dialog width is set to the display width and its height to wrap content before it is
		// shown.
		WindowManager m = getWindowManager();
		Display d = m.getDefaultDisplay(); // 为获取屏幕宽、高
		android.view.WindowManager.LayoutParams p = customDialog.getWindow()
				.getAttributes(); // 获取对话框当前的参数值
		p.width = d.getWidth(); // 宽度设置为屏幕宽度
		p.height = android.view.WindowManager.LayoutParams.WRAP_CONTENT; // 高度自适应
		customDialog.getWindow().setAttributes(p);

		customDialog.show();
		positiveButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				customDialog.dismiss();
			}
		});

	}

}
