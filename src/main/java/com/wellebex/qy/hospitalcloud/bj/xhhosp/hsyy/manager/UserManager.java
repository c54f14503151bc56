/*
 * Manages a patient's account session with the hospital server: sign-up, password change, sign-in
 * with an account, anonymous sign-in, automatic sign-in and sign-out. Most network methods build a
 * JSON body, DES-encrypt any password with the shared key, and send it through CloudUtils. Each
 * reply is handled by an anonymous JsonResultHandler whose annotated success and fail methods are
 * invoked by the injection library. Sign-up and password change store the credentials and then
 * chain into patientSignin, which falls back to anonymSignin when the account or password is
 * empty. State is kept through the BaseUserManager setters and PreferUtils, where anonymSignin
 * stores the decryption key and device id that later sign-ins read back.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.manager;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.android.pc.ioc.inject.InjectHttpErr;
import com.android.pc.ioc.inject.InjectHttpOk;
import com.android.pc.ioc.internet.InternetConfig;
import com.android.pc.ioc.internet.ResponseEntity;
import com.android.pc.utilsplus.CloudUtils;
import com.android.pc.utilsplus.MessageUtils;
import com.wellebex.medclientengine.constants.RequestConstants;
import com.wellebex.medclientengine.handler.JsonResultHandler;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.application.AppConfig;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.application.UrlConfig;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.base.BaseUserManager;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.util.CommonApiUpsendUtils;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.util.HsMedDes;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.util.PreferUtils;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.view.WaitWindow;
import com.medutilities.CommonUtils;
import com.medutilities.JsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class UserManager extends BaseUserManager {
	
	/** DES key used to encrypt passwords and terminal numbers */
	private static final String DES_KEY = "YOUR_DES_KEY";
	
	/**
	 * Set by autoSignin on every call; no other method reads it.
	 */
	private static TelephonyManager tm;
	
	/**
	 * 用户注册
	 * @param context
	 * @param strNickname
	 * @param strPhone
	 * @param strPassword
	 * @param resultHandler
	 */
	public static void userSignup(final Context context, 
			final String strNickname, final String strPhone, 
			final String strPassword,final String dviceId,
			final String recommendCode, final JsonResultHandler resultHandler) {
		// Stays empty, so the sign-up URL is built with no extra parameters.
		JSONObject urlParam = new JSONObject();
		final String reqUrl = UrlConfig.getNewRequestUrl(context, 
				RequestConstants.REQUEST_LOGING_SIGNUP, urlParam);
		try {
			JSONObject params = new JSONObject();
			params.put("nickname", "");
			params.put("phone", strPhone);
			// Only the encrypted password is sent, but the plain text is stored on success so the
			// follow-up sign-in can encrypt it again.
			params.put("password", HsMedDes.encDes(strPassword, DES_KEY));
			params.put("sex", 1);
			params.put("ptoken", "");
			params.put("terminalNo", dviceId);
			params.put("recommendCode",recommendCode);
			CloudUtils.sendPostRequest(reqUrl, params, false, context, 
				new JsonResultHandler() {
					@InjectHttpOk
					private void success(ResponseEntity entity) {
						if (entity.isSuccessResult()) {
							setUserType(context, 1);
							setUserAccount(context, strPhone);
							setPassword(context, strPassword);
							// Reads the device id that anonymSignin saves after a successful
							// anonymous sign-in; empty if none was stored.
							String dviceId = PreferUtils.getPrefString(context, "deviceid", "");
							// Sign-in runs as foreground (reconnect 0) with a null handler, so its
							// outcome is not forwarded; the caller's handler gets the sign-up
							// response right away, without waiting for the sign-in.
							patientSignin(context, true, getUserAccount(context), 
									strPassword, dviceId, "", null);
							
							if (resultHandler != null) {
								resultHandler.sendSuccessMessage(
										entity.getStatus(), 
										entity.getResponse());
							}
						} else {
							if (resultHandler != null) {
								resultHandler.sendFailureMessage(
										entity.getStatus(), entity.getResponse());
							}
							MessageUtils.showMessage(context, entity.getMessage());
						}
					}
					// On a transport error the message is shown and reported, but the caller's
					// handler is not notified.
					@InjectHttpErr
					private void fail(ResponseEntity entity) {
						MessageUtils.showMessage(context, entity.getMessage());
						CommonApiUpsendUtils.sendExceptionToServer(context, reqUrl, "网络请求失败");
					}
				});
		}catch (Exception e) {
			// Errors while building or sending the request are only reported to the server;
			// resultHandler is never called on this path.
			CommonApiUpsendUtils.sendExceptionToServer(context, reqUrl, e.getMessage());
		}
	}
	
	/**
	 * 用户密码修改
	 * @param context
	 * @param resultHandler
	 */
	public static void userPasswdModify(final Context context, final String userID, 
			final String vcode, final String strPhone, 
			final String strPassword,final String deviceId,final JsonResultHandler resultHandler) {
		JSONObject urlParam = new JSONObject();
		final String reqUrl = UrlConfig.getNewRequestUrl(context, 
				RequestConstants.REQUEST_LOGING_MODIFYPWD, urlParam);
		try {
			// Encrypted with the same key as sign-in, so both requests carry the password in the
			// same form.
			String newpwdStr = HsMedDes.encDes(strPassword,DES_KEY);
			JSONObject params = new JSONObject();
			params.put("usId", userID);
			params.put("phoneNo", strPhone);
			params.put("vcode", vcode);
			params.put("newPwd", newpwdStr);
			CloudUtils.sendPostRequest(reqUrl, params, true, context, 
				new JsonResultHandler() {
					@InjectHttpOk
					private void success(ResponseEntity entity) {
						if (entity.isSuccessResult()) {
							setUserType(context, 1);
							setUserAccount(context, strPhone);
							setPassword(context, strPassword);
							// Signs in again at once with the new password, as a foreground
							// sign-in with empty device id and vcode.
							UserManager.patientSignin(context, true, strPhone, strPassword, "", "", null);
							if (resultHandler != null) {
								resultHandler.sendSuccessMessage(
										entity.getStatus(), 
										entity.getResponse());
							}
						} else {
							if (resultHandler != null) {
								resultHandler.sendFailureMessage(
										entity.getStatus(), entity.getResponse());
							}
							MessageUtils.showMessage(context, entity.getMessage());
						}
					}
					@InjectHttpErr
					private void fail(ResponseEntity entity) {
						MessageUtils.showMessage(context, entity.getMessage());
						CommonApiUpsendUtils.sendExceptionToServer(context, reqUrl, "网络请求失败");
					}
				});
		} catch (Exception e) {
			CommonApiUpsendUtils.sendExceptionToServer(context, reqUrl, e.getMessage());
		}
	}
	
	/**
	 * 自动登录
	 * @param context
	 * @param resultHandler
	 */
	public static void autoSignin(final Context context, final JsonResultHandler resultHandler) {
		// getDeviceId throws SecurityException when the phone-state permission is missing; that is
		// caught and deviceId stays empty.
		tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		String deviceId = "";
		try {
			deviceId = tm.getDeviceId();
		} catch (SecurityException e) {
			e.printStackTrace();
		}
		// The terminal number is the encrypted concatenation of device id and model name; with an
		// empty device id only the model name is encrypted.
		String terminalNo = HsMedDes.encDes(deviceId + Build.MODEL, DES_KEY);
		// Uses the stored credentials as a background sign-in (reconnect 1); if either is empty,
		// patientSignin switches to anonymous sign-in.
		patientSignin(context, false, getUserAccount(context), 
				getPassword(context), terminalNo, "",resultHandler);
	}
	
	/**
	 * 用户登录，账号或密码为空时改为匿名登录
	 * @param context
	 * @param strUserAccount
	 * @param strPassword
	 * @param resultHandler
	 */
	public static void patientSignin(final Context context, boolean isForeground, 
			final String strUserAccount, final String strPassword,final String deviceId,
			String vcode, final JsonResultHandler resultHandler) {
		// With no usable credentials the wait window is closed at once, before the asynchronous
		// anonymous request has finished.
		if (CommonUtils.isEmptyString(strUserAccount) || 
				CommonUtils.isEmptyString(strPassword)) {
			anonymSignin(context,isForeground, deviceId, resultHandler);
			WaitWindow.close();
			return;
		}
		final String reqUrl = UrlConfig.getRequestUrl(context, 
				RequestConstants.REQUEST_USER_SIGNIN, new JSONObject());
		try {
			JSONObject params = new JSONObject();
			params.put("username", strUserAccount);
			params.put("password", HsMedDes.encDes(strPassword, DES_KEY));
			// The reconnect flag tells the server whether the user started this sign-in (0) or it
			// is an automatic background one (1).
			if (isForeground) {
				params.put("reconnect", 0);
			} else {
				params.put("reconnect", 1);
			}
			params.put("terminal", AppConfig.getTerminal(context));
			params.put("hspid", AppConfig.getHospitalID(context));
			params.put("version", AppConfig.getAppVersion(context));
			params.put("token", AppConfig.getUserToken(context));
			params.put("host", AppConfig.getHost(context));
			params.put("port", AppConfig.getPort(context));
			params.put("terminalNo", deviceId);
			params.put("vcode",vcode);
			CloudUtils.sendPostRequest(reqUrl, params, false, context, 
				new JsonResultHandler() {
					@InjectHttpOk
					private void success(ResponseEntity entity) {
						if (entity.isSuccessResult()) {
							setUserSignin(context, true);
							// Key that anonymSignin saved under "keyvalue"; if it is missing, a
							// key is taken from CommonApiUpsendUtils.getAppConfig.
							String key = PreferUtils.getPrefString(context, "keyvalue", "");
							JSONObject myJsonObject = null;
							String rtnObj = JsonUtils.getStr(entity.getResponse(), "rtnObj");
							WaitWindow.close();
							// rtnObj holds the DES-encrypted profile JSON; when it is empty,
							// myJsonObject stays null and that null is passed to onSignin and the
							// handler.
							if(!TextUtils.isEmpty(rtnObj)) {
								String keyStr;
								if(key != null && !TextUtils.isEmpty(key)) {
									keyStr = key;
								}else {
									keyStr = CommonApiUpsendUtils.getAppConfig(context);
								}
								// If decryption or parsing fails, the signed-in flag set just
								// above is reset, the handler gets the raw response as a failure,
								// and no credentials are stored.
								try {
									String keyConfig = HsMedDes.decDes(rtnObj,keyStr);
									myJsonObject = new JSONObject(keyConfig);
								
								} catch (Exception e) {
									e.printStackTrace();
									setUserSignin(context, false);
									if (resultHandler != null) {
										resultHandler.sendFailureMessage(
												entity.getStatus(), entity.getResponse());
									}
									return;
								}
							}
							// Credentials are stored only after the profile decodes; the account
							// name is also saved as the phone number.
							setUserType(context, 1);
							setUserAccount(context, strUserAccount);
							setPassword(context, strPassword);
							setPhone(context, strUserAccount);
							UserManager.onSignin(context, myJsonObject);
							if (resultHandler != null) {
								// The handler receives the decrypted profile, not the raw server
								// response.
								resultHandler.sendSuccessMessage(entity.getStatus(), myJsonObject);
							}
						} else {
							// When the server rejects the sign-in, only its message is shown;
							// resultHandler is not called.
							MessageUtils.showMessage(context, entity.getMessage());
							WaitWindow.close();
						}
					}
					@InjectHttpErr
					private void fail(ResponseEntity entity) {
						WaitWindow.close();
						MessageUtils.showMessage(context, entity.getMessage());
						CommonApiUpsendUtils.sendExceptionToServer(context, reqUrl, entity.getMessage());
					}
				});
		} catch (Exception e) {
			WaitWindow.close();
			CommonApiUpsendUtils.sendExceptionToServer(context, reqUrl, e.getMessage());
		}
	}
	
	/**
	 * 匿名登录
	 * @param context
	 * @param dviceId 设备Id
	 * @param resultHandler
	 */
	public static void anonymSignin(final Context context,boolean isForeground, 
			final String dviceId,final JsonResultHandler resultHandler) {
		final String reqUrl = UrlConfig.getRequestUrl(context, 
				RequestConstants.REQUEST_ANONYM_SIGNIN, new JSONObject());
		try {
			JSONObject params = new JSONObject();
			
			params.put("hspid", AppConfig.getHospitalID(context));
			params.put("version", AppConfig.getAppVersion(context));
			params.put("token", AppConfig.getUserToken(context));
			params.put("host", AppConfig.getHost(context));
			params.put("port", AppConfig.getPort(context));
			params.put("terminal", AppConfig.getTerminal(context)+"");
			InternetConfig nosessionConfig = new InternetConfig();
			nosessionConfig.setRequest_type(1);
			CloudUtils.sendRequest(reqUrl, params, nosessionConfig, 
					false, context, new JsonResultHandler() {
						@InjectHttpOk
						private void success(ResponseEntity entity) {
							
							// The key is saved under "keyvalue" on every reply, before the status
							// is checked, so patientSignin can decrypt with it later.
							String keyVal = CommonApiUpsendUtils.getAppConfig(context);
							String key;
							if(keyVal != null && !TextUtils.isEmpty(keyVal)) {
								key = keyVal;
							}else {
								key = CommonApiUpsendUtils.getAppConfig(context);
							}
							PreferUtils.setPrefString(context, "keyvalue", key);
							if (entity.isSuccessResult()) {
								// The device id is saved only on success; userSignup reads it back
								// under "deviceid".
								PreferUtils.setPrefString(context, "deviceid", dviceId);
								if (resultHandler != null) {
									String rtnObj = JsonUtils.getStr(entity.getResponse(), "rtnObj");
									
									// The handler is called only when rtnObj decrypts to non-empty
									// JSON; otherwise, and when decryption or parsing throws, it
									// never hears back.
									if (!TextUtils.isEmpty(rtnObj)) {
										try {
											String jsonObject = HsMedDes.decDes(rtnObj,key);
											if(jsonObject != null && !TextUtils.isEmpty(jsonObject)) {
													JSONObject myJsonObject = new JSONObject(jsonObject);
													resultHandler.sendSuccessMessage(entity.getStatus(), myJsonObject);
											}
										} catch (Exception e) {
											e.printStackTrace();
										}
									}
								}
							} else {
								// A rejected anonymous sign-in also decrypts rtnObj and passes the
								// decoded JSON to sendFailureMessage.
								if (resultHandler != null) {
									String rtnObj = JsonUtils.getStr(entity.getResponse(), "rtnObj");
									if (!TextUtils.isEmpty(rtnObj)) {
										try {
											String jsonObject = HsMedDes.decDes(rtnObj,key);
											JSONObject myJsonObject = new JSONObject(jsonObject);
											resultHandler.sendFailureMessage(entity.getStatus(), myJsonObject);
										} catch (Exception e) {
											e.printStackTrace();
										}
									}
								}
							}
						}
						@InjectHttpErr
						private void fail(ResponseEntity entity) {
							MessageUtils.showMessage(context, entity.getMessage());
							CommonApiUpsendUtils.sendExceptionToServer(context, reqUrl, "网络请求失败");
						}
				});
		} catch (JSONException e) {
			// Only JSONException from building the body is caught here.
			CommonApiUpsendUtils.sendExceptionToServer(context, reqUrl, e.getMessage());
		}
	}
	
	
	/**
	 * 注销用户
	 * @param context
	 */
	public static void userSignout(final Context context) {
		final String reqUrl = UrlConfig.getRequestUrl(context, 
				RequestConstants.REQUEST_USER_SIGNOUT, new JSONObject());
		try {
			// The GET request has a null handler, and onSignout clears local state at once without
			// waiting for the server's reply.
			CloudUtils.sendGetRequest(reqUrl, false, context, null);
			onSignout(context);
		} catch (Exception e) {
			CommonApiUpsendUtils.sendExceptionToServer(context, reqUrl, e.getMessage());
		}
	}
	
	/**
	 * Marks the user as signed in and copies id and nickname from the profile; only for user type
	 * 3 is the doctor id read from the nested "doctor" object. patientSignin sets type 1 just
	 * before calling this, so that branch is not taken from there.
	 */
	public static void onSignin(final Context context, final JSONObject json) {
		setUserSignin(context, true);
		setUserId(context, JsonUtils.getStr(json, "id"));
		setNickname(context, JsonUtils.getStr(json, "nickname"));
		int userType = getUserType(context);
		switch (userType) {
		case 3:
			JSONObject jsonDoctor = JsonUtils.getJson(json, "doctor");
			if (jsonDoctor != null) {
				String doctorID = JsonUtils.getStr(jsonDoctor, "id");
				setDoctorId(context, doctorID);
			}
			break;
		default:
			break;
		}
	}
	
	/**
	 * Clears the sign-in flag, user id, password and the cached last patient, fee and report
	 * selections. Account name and user type are kept, but with the stored password set to empty a
	 * later autoSignin passes an empty password and goes anonymous.
	 */
	public static void onSignout(final Context context) {
		setUserSignin(context, false);
		setUserId(context, "");
		setPassword(context, "");
		
		AppConfig.setLastPatient(context, "", "", "");
		AppConfig.setLastArchivePatient(context, "", "", "");
		AppConfig.setLastFeeHospitalPatient(context, "", "");
		AppConfig.setLastFeePatient(context, "", "");

		AppConfig.setLastReport(context, "", "");
		AppConfig.setLastReport(context, "", "", "", "");
	}
}
