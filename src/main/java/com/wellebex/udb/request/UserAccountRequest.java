/*
 * Groups static account operations: verification codes, captchas, registration, passwords, account
 * deregistration, invitations and face checks. Each method builds an endpoint URL from a pair of
 * codes, fills a ParamMap and hands it to CloudUtil.postSecure with getHeaders(true) and
 * createSecurityConfig() from BaseRequest. No method returns a value or keeps state; results reach
 * the caller only through its IHttpRequestListener wrapped in a CommonCallBack, with a response
 * class for typed results or null for most Boolean ones. Only getImageBitmap reworks the reply,
 * and every method that sends a password runs it through encryptByRsa first.
 */
package com.wellebex.udb.request;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Base64;

import com.wellebex.abs.param.ParamMap;
import com.wellebex.net.callback.CommonCallBack;
import com.wellebex.net.listener.IHttpRequestListener;
import com.wellebex.net.util.CloudUtil;
import com.wellebex.udb.enums.UserImageCodeEnum;
import com.wellebex.udb.manager.WellebexUrlManager;
import com.wellebex.udb.request.base.BaseRequest;
import com.wellebex.udb.response.user.FaceVerifyRes;
import com.wellebex.udb.response.user.LogOffTimesRes;
import com.wellebex.udb.response.user.RelationAppRes;
import com.wellebex.udb.response.user.UserImageCodeRes;
import com.wellebex.udb.response.user.UserInvitationCodeRes;
import com.wellebex.udb.response.user.UserInvitationNumRes;
import com.wellebex.udb.response.user.UserPwdTypeRes;
import com.wellebex.udb.response.user.UserRegProRes;
import com.wellebex.udb.response.user.UserResetPswRes;
import com.wellebex.udb.response.user.UserResultRes;
import com.wellebex.udb.response.user.UserVoiceHotlineRes;

import java.util.List;
import java.util.UUID;

/**
 * 用户中心-账号
 */
public class UserAccountRequest extends BaseRequest {
	/**
	 *	提交手机号及就诊人姓名
	 */
	public static void checkPhoneAndPatient(final Context context, String phoneNo, String patientName, final IHttpRequestListener<Boolean> callback){
		// Sends phone number and patient name together in one request; the listener is typed on
		// Boolean and null is passed as the response class, as in most of the yes/no calls here.
		String url = WellebexUrlManager.buildUdbUrl("10005", "113");

		ParamMap paramMap = new ParamMap();
		paramMap.put("phoneNo", phoneNo);
		paramMap.put("patientName", patientName);
		CloudUtil.postSecure(url, paramMap, getHeaders(true), context,new CommonCallBack<>(callback), null, createSecurityConfig());
	}

	/**
	 *	根据手机号获取验证码（带nonce）
	 */
	public static void requestCodeWithNonce(final Context context, String phoneNo, final IHttpRequestListener<Boolean> callback){
		String url = WellebexUrlManager.buildUdbUrl("10005", "108");

		ParamMap paramMap = new ParamMap();
		// A random UUID string is 36 characters with four hyphens; stripping them leaves 32
		// hexadecimal characters. A new value is drawn on every call, so a retry never resends the
		// previous nonce.
		paramMap.put("nonce", UUID.randomUUID().toString().replaceAll("-", ""));
		paramMap.put("phoneNo", phoneNo);
		CloudUtil.postSecure(url, paramMap, getHeaders(true), context,new CommonCallBack<>(callback), null, createSecurityConfig());
	}

	/**
	 *	根据手机号获取验证码（可拦截）
	 */
	public static void sendCodeInterceptable(final Context context, String phoneNo, boolean isInterceptMsg, final IHttpRequestListener<Boolean> callback){
		// Unlike getInvitationNumInterceptable, this always puts isInterceptMsg into the map, even
		// when it is false.
		String url = WellebexUrlManager.buildUdbUrl("10005", "109");

		ParamMap paramMap = new ParamMap();
		paramMap.put("phoneNo", phoneNo);
		paramMap.put("isInterceptMsg", isInterceptMsg);
		CloudUtil.postSecure(url, paramMap, getHeaders(true), context,new CommonCallBack<>(callback), null, createSecurityConfig());
	}

	/**
	 *	根据手机号获取验证码
	 */
	public static void sendCodeByPhone(final Context context, String phoneNo, final IHttpRequestListener<Boolean> callback){
		// Plain variant of the code request: only phoneNo, with no nonce and no intercept flag.
		String url = WellebexUrlManager.buildUdbUrl("10005", "110");

		ParamMap paramMap = new ParamMap();
		paramMap.put("phoneNo", phoneNo);
		CloudUtil.postSecure(url, paramMap, getHeaders(true), context,new CommonCallBack<>(callback), null, createSecurityConfig());
	}

	/**
	 *	全局-获取图形校验码
	 */
	public static void getImageCode(final Context context, UserImageCodeEnum busiNo, Integer width, Integer height, Integer codeLength, Integer fontSize, final IHttpRequestListener<UserImageCodeRes> callback){
		String url = WellebexUrlManager.buildUdbUrl("10006", "105");

		ParamMap paramMap = new ParamMap();
		// A null busiNo leaves the busiNo key out rather than putting a null; the four size fields
		// go through putInteger whatever their value.
		if (busiNo != null) {
			paramMap.put("busiNo", busiNo.val());
		}
		paramMap.putInteger("width", width);
		paramMap.putInteger("height", height);
		paramMap.putInteger("codeLength", codeLength);
		paramMap.putInteger("fontSize", fontSize);
		// The caller receives the raw UserImageCodeRes; getImageBitmap posts the same parameters
		// to a different endpoint code and decodes the image itself.
		CloudUtil.postSecure(url, paramMap, getHeaders(true), context,new CommonCallBack<UserImageCodeRes>(callback), UserImageCodeRes.class, createSecurityConfig());
	}

	/**
	 *	全局-获取图片校验码(传入token信息)
	 */
	public static void getImageCodeByToken(final Context context, String captchaValidateToken, final IHttpRequestListener<UserImageCodeRes> callback){
		// This uses buildSecurityUrl rather than buildUdbUrl. The token is sent under the key
		// bizToken, the same key that verifyBizCode and verifyCaptcha use.
		String url = WellebexUrlManager.buildSecurityUrl("19500", "022");

		ParamMap paramMap = new ParamMap();
		paramMap.put("bizToken", captchaValidateToken);

		CloudUtil.postSecure(url, paramMap, getHeaders(true), context,new CommonCallBack<UserImageCodeRes>(callback), UserImageCodeRes.class, createSecurityConfig());
	}

	/**
	 * 全局-获取图片Bitmap
	 */
	public static void getImageBitmap(final Context context, UserImageCodeEnum busiNo, Integer width, Integer height, Integer codeLength, Integer fontSize, final IHttpRequestListener<Bitmap> callback) {
		// Same parameters and busiNo handling as getImageCode, but the reply is converted before
		// the caller sees it.
		String url = WellebexUrlManager.buildUdbUrl("10006", "101");

		ParamMap paramMap = new ParamMap();
		if (busiNo != null) {
			paramMap.put("busiNo", busiNo.val());
		}
		paramMap.putInteger("width", width);
		paramMap.putInteger("height", height);
		paramMap.putInteger("codeLength", codeLength);
		paramMap.putInteger("fontSize", fontSize);
		// An anonymous listener sits between CommonCallBack and the caller so the UserImageCodeRes
		// can be turned into a Bitmap; the caller's listener is typed on Bitmap and never sees the
		// raw response.
		CloudUtil.postSecure(url, paramMap, getHeaders(true), context, new CommonCallBack<UserImageCodeRes>(new IHttpRequestListener<UserImageCodeRes>() {
			@Override
			public void onSuccess(UserImageCodeRes response, List<UserImageCodeRes> responseList, String errorCode) {
				// A null caller listener is allowed: the request still goes out and the reply is
				// dropped here.
				if(callback == null) {
					return;
				}
				// Decodes the img field from Base64 and then into a Bitmap;
				// BitmapFactory.decodeByteArray returns null for bytes that are not a decodable
				// image, so success can deliver a null Bitmap. responseList and errorCode are
				// always passed as null.
				try {
					byte[] decoded = Base64.decode(response.getImg(), Base64.DEFAULT);
					callback.onSuccess(BitmapFactory.decodeByteArray(decoded, 0, decoded.length), null, null);
				} catch (Exception e) {
					callback.onSuccess(null, null, null);
				}
			}

			@Override
			public void onFail(String errorCode, String errorMsg) {
				if(callback == null) {
					return;
				}
				// Request failures pass straight through with the original code and message.
				callback.onFail(errorCode, errorMsg);
			}
		}), UserImageCodeRes.class, createSecurityConfig());
	}

	/**
	 *	全局-客户经理邀请二维码
	 */
	public static void getInvitationCode(final Context context, final IHttpRequestListener<UserInvitationCodeRes> callback){
		String url = WellebexUrlManager.buildUdbUrl("10008", "102");

		// No ParamMap is sent; this uses the postSecure overload that takes none.
		CloudUtil.postSecure(url, getHeaders(true), context,new CommonCallBack<>(callback), UserInvitationCodeRes.class, createSecurityConfig());
	}

	/**
	 *	全局-获取邀请数量
	 */
	public static void getInvitationNum(final Context context, final IHttpRequestListener<UserInvitationNumRes> callback){
		// Delegates with isInterceptMsg false, which the next method turns into an empty parameter
		// map.
		getInvitationNumInterceptable(context, false, callback);
	}

	/**
	 *	全局-获取邀请数量（可拦截）
	 */
	public static void getInvitationNumInterceptable(final Context context, boolean isInterceptMsg, final IHttpRequestListener<UserInvitationNumRes> callback){
		String url = WellebexUrlManager.buildUdbUrl("10008", "101");

		ParamMap paramMap = new ParamMap();
		// The flag is only added when true, so a false value sends the map without the
		// isInterceptMsg key at all.
		if(isInterceptMsg) {
			paramMap.put("isInterceptMsg", isInterceptMsg);
		}

		CloudUtil.postSecure(url, paramMap, getHeaders(true), context,new CommonCallBack<>(callback), UserInvitationNumRes.class, createSecurityConfig());
	}

	/**
	 * 全局-账户注销
	 */
	public static void logOff(final Context context, final IHttpRequestListener<Boolean> callback){
		String url = WellebexUrlManager.buildUdbUrl("10020", "104");
		// Starts deregistration with no parameters, while verifyLogOffCode and confirmLogOff each
		// carry a verifyCode and cancelLogOff carries none.
		CloudUtil.postSecure(url, getHeaders(true), context,new CommonCallBack<>(callback), null, createSecurityConfig());
	}

	/**
	 * 校验账号注销验证码
	 * @param context
	 * @param verifyCode
	 * @param callback
	 */
	public static void verifyLogOffCode(final Context context , String verifyCode , final IHttpRequestListener<Boolean> callback){
		String url = WellebexUrlManager.buildUdbUrl("10020" , "102");
		ParamMap paramMap = new ParamMap();
		paramMap.put("verifyCode" , verifyCode);
		CloudUtil.postSecure(url, paramMap, getHeaders(true), context,new CommonCallBack<>(callback), null, createSecurityConfig());
	}

	/**
	 * 查询账号注销状态
	 * @param context
	 * @param callback
	 */
	public static void queryLogOffStatus(final Context context , final IHttpRequestListener<Boolean> callback) {
		String url = WellebexUrlManager.buildUdbUrl("10020", "107");
		// Unlike the other Boolean calls here, this passes an empty ParamMap and Boolean.class as
		// the response type instead of null.
		CloudUtil.postSecure(url, new ParamMap(), getHeaders(true), context, new CommonCallBack<>(callback), Boolean.class, createSecurityConfig());
	}
	/**
	 * 确认注销
	 * @param context
	 * @param verifyCode
	 * @param callback
	 */
	public static void confirmLogOff(final Context context , String verifyCode , final IHttpRequestListener<Boolean> callback){
		String url = WellebexUrlManager.buildUdbUrl("10020" , "105");
		ParamMap paramMap = new ParamMap();
		paramMap.put("verifyCode" , verifyCode);
		// Same single verifyCode parameter as verifyLogOffCode, but a different endpoint code in
		// the same group.
		CloudUtil.postSecure(url, paramMap, getHeaders(true), context,new CommonCallBack<>(callback), null, createSecurityConfig());
	}
	/**
	 * 取消注销申请
	 * @param context
	 * @param callback
	 */
	public static void cancelLogOff(final Context context , final IHttpRequestListener<Boolean> callback){
		String url = WellebexUrlManager.buildUdbUrl("10020" , "101");
		CloudUtil.postSecure(url, getHeaders(true), context,new CommonCallBack<>(callback), null, createSecurityConfig());
	}

	/**
	 * 查询注销验证频次
	 * @param context
	 * @param callback
	 */
	public static void getLogOffTimes(final Context context, final IHttpRequestListener<LogOffTimesRes> callback) {
		String url = WellebexUrlManager.buildUdbUrl("10020", "103");
		// Parameterless query whose reply is parsed into LogOffTimesRes.
		CloudUtil.postSecure(url, getHeaders(true), context, new CommonCallBack<>(callback), LogOffTimesRes.class, createSecurityConfig());
	}

	/**
	 * 全局-校验图片验证码
	 */
	public static void verifyCaptcha(final Context context, String bizToken, String certifyId, String sceneId, final IHttpRequestListener<Boolean> callback){
		// Built with buildSecurityUrl, like getImageCodeByToken and verifyBizCode, instead of
		// buildUdbUrl.
		String url = WellebexUrlManager.buildSecurityUrl("19500", "013");

		ParamMap paramMap = new ParamMap();
		paramMap.put("bizToken", bizToken);
		// Parameter names and keys do not match: certifyId is sent as validateToken and sceneId as
		// captchaVerifyParam, so renaming the Java parameters leaves the request keys unchanged.
		paramMap.put("validateToken", certifyId);
		paramMap.put("captchaVerifyParam", sceneId);
		CloudUtil.postSecure(url, paramMap, getHeaders(true), context,new CommonCallBack<>(callback), null, createSecurityConfig());
	}

	/**
	 *	根据手机号获取验证码（带nonce）
	 */
	public static void sendCodeWithNonce(final Context context, String phoneNo, final IHttpRequestListener<Boolean> callback){
		 // Same payload shape as requestCodeWithNonce, a fresh 32-character nonce plus phoneNo,
		 // but a different endpoint code.
		 String url = WellebexUrlManager.buildUdbUrl("10005", "100");

		 ParamMap paramMap = new ParamMap();
		 paramMap.put("nonce", UUID.randomUUID().toString().replaceAll("-", ""));
		 paramMap.put("phoneNo", phoneNo);
		 CloudUtil.postSecure(url, paramMap, getHeaders(true), context,new CommonCallBack<>(callback), null, createSecurityConfig());
	}

	/**
	 *	根据手机号获取验证码（带nonce）
	 */
	public static void sendSmsCodeWithNonce(final Context context, String phoneNo, final IHttpRequestListener<Boolean> callback){
		// Same nonce and phoneNo payload as sendCodeWithNonce, under a different endpoint group.
		String url = WellebexUrlManager.buildUdbUrl("10002", "101");

		ParamMap paramMap = new ParamMap();
		paramMap.put("nonce", UUID.randomUUID().toString().replaceAll("-", ""));
		paramMap.put("phoneNo", phoneNo);
		CloudUtil.postSecure(url, paramMap, getHeaders(true), context,new CommonCallBack<>(callback), null, createSecurityConfig());
	}

	/**
	 * 获取账号关联应用
	 * @param context
	 * @param callback
	 */
	public static void getRelationApp(final Context context , final IHttpRequestListener<RelationAppRes> callback){
		String url = WellebexUrlManager.buildUdbUrl("10020" , "100");
		CloudUtil.postSecure(url, getHeaders(true), context,new CommonCallBack<>(callback), RelationAppRes.class, createSecurityConfig());
	}

	/**
	 * 提交风险消息
	 * @param context
	 * @param type
	 * @param verifyContent
	 * @param interceptUrl
	 * @param callback
	 */
	public static void submitRiskVerification(final Context context , Integer type , String verifyContent , String interceptUrl ,final IHttpRequestListener<Boolean> callback){
		// type goes through putInteger, while verifyContent and interceptUrl are put as plain
		// strings.
		String url = WellebexUrlManager.buildUdbUrl("10009" , "109");
		ParamMap paramMap = new ParamMap();
		paramMap.putInteger("type" , type);
		paramMap.put("verifyContent" , verifyContent);
		paramMap.put("interceptUrl" , interceptUrl);
		CloudUtil.postSecure(url, paramMap, getHeaders(true), context,new CommonCallBack<>(callback), null, createSecurityConfig());
	}

	/**
	 * 获取用户的账户信息
	 * @param context
	 * @param callback
	 */
	public static void getUserResult(final Context context , final IHttpRequestListener<UserResultRes> callback) {
		String url = WellebexUrlManager.buildUdbUrl("10003" , "101");
		// Sends an empty ParamMap rather than using the overload without one, as
		// getRegisterProtocol does.
		CloudUtil.postSecure(url, new ParamMap(), getHeaders(true), context , new CommonCallBack<>(callback), UserResultRes.class, createSecurityConfig());
	}

	/**
	 * 获取用户注册协议
	 * @param context
	 * @param callback
	 */
	public static void getRegisterProtocol(final Context context , final IHttpRequestListener<UserRegProRes> callback) {
		String url = WellebexUrlManager.buildUdbUrl("10002" , "105");
		CloudUtil.postSecure(url, getHeaders(true), context , new CommonCallBack<>(callback), UserRegProRes.class, createSecurityConfig());
	}

	/**
	 * 获取语音热线号码
	 * @param context
	 * @param callback
	 */
	public static void getVoiceHotline(final Context context, final IHttpRequestListener<UserVoiceHotlineRes> callback) {
		String url = WellebexUrlManager.buildUdbUrl("10009", "102");
		CloudUtil.postSecure(url, getHeaders(true), context, new CommonCallBack<>(callback), UserVoiceHotlineRes.class, createSecurityConfig());
	}

	/**
	 * 人脸核验，核实是用户本人
	 * @param context
	 * @param veriface_code
	 * @param idCardType
	 * @param idCardNo
	 * @param phoneNo
	 * @param bizType
	 * @param realName
	 * @param callback
	 */
	public static void verifyFace(final Context context, String veriface_code, String idCardType, String idCardNo, String phoneNo, String bizType, String realName, final IHttpRequestListener<FaceVerifyRes> callback) {
		String url = WellebexUrlManager.buildUdbUrl("10014", "101");
		ParamMap paramMap = new ParamMap();
		// The parameter veriface_code is sent under the key verifaceCode; the other keys match
		// their parameter names.
		paramMap.put("verifaceCode", veriface_code);
		paramMap.put("idCardType", idCardType);
		paramMap.put("idCardNo", idCardNo);
		paramMap.put("phoneNo", phoneNo);
		paramMap.put("bizType", bizType);
		paramMap.put("realName", realName);
		CloudUtil.postSecure(url, paramMap, getHeaders(true), context, new CommonCallBack<>(callback), FaceVerifyRes.class, createSecurityConfig());
	}

	/**
	 * 校验账户密码
	 * @param context
	 * @param password
	 * @param callback
	 */
	public static void verifyPassword(final Context context , String password , final IHttpRequestListener<Boolean> callback) {
		String url = WellebexUrlManager.buildUdbUrl("10003" , "102");
		ParamMap paramMap = new ParamMap();
		// The password passes through encryptByRsa before it goes into the map, as in every method
		// here that sends a password.
		paramMap.put("password" , encryptByRsa(password));
		CloudUtil.postSecure(url, paramMap, getHeaders(true), context , new CommonCallBack<>(callback), null, createSecurityConfig());
	}

	/**
	 * 校验手机号是否已注册
	 * @param context
	 * @param phoneNo
	 * @param callback
	 */
	public static void checkPhoneRegistered(final Context context , String phoneNo , final IHttpRequestListener<UserResultRes> callback){
		// The answer is parsed into UserResultRes rather than a Boolean, even though the call only
		// checks registration.
		String url = WellebexUrlManager.buildUdbUrl("10002" , "100");
		ParamMap paramMap = new ParamMap();
		paramMap.put("phoneNo" , phoneNo);
		CloudUtil.postSecure(url, paramMap, getHeaders(true), context , new CommonCallBack<>(callback), UserResultRes.class, createSecurityConfig());
	}

	/**
	 * 根据手机号获取验证码(注册)
	 * @param context
	 * @param phoneNo
	 * @param callback
	 */
	public static void sendSmsCodeForRegister(final Context context , String phoneNo , final IHttpRequestListener<Boolean> callback){
		String url = WellebexUrlManager.buildUdbUrl("10002" , "104");
		ParamMap paramMap = new ParamMap();
		// Registration code request carrying its own fresh nonce, like the other nonce variants.
		paramMap.put("nonce" , UUID.randomUUID().toString().replaceAll("-", ""));
		paramMap.put("phoneNo" , phoneNo);
		CloudUtil.postSecure(url, paramMap, getHeaders(true), context , new CommonCallBack<>(callback), null, createSecurityConfig());
	}

	/**
	 * 全局-重置密码
	 * @param context
	 * @param phoneNo
	 * @param newPassword
	 * @param verifyCode
	 * @param callback
	 */
	public static void resetPassword(final Context context , String phoneNo , String newPassword , String verifyCode , final IHttpRequestListener<UserResetPswRes> callback) {
		String url = WellebexUrlManager.buildUdbUrl("10005" , "111");
		ParamMap paramMap = new ParamMap();
		paramMap.put("phoneNo" , phoneNo);
		paramMap.put("verifyCode" , verifyCode);
		// Only the new password is encrypted; phoneNo and verifyCode are put as given.
		paramMap.put("password" , encryptByRsa(newPassword));
		CloudUtil.postSecure(url, paramMap, getHeaders(true), context , new CommonCallBack<>(callback), UserResetPswRes.class, createSecurityConfig());
	}

	/**
	 * 全局-重置密码
	 */
	public static void resetPasswordWithPatient(final Context context , String phoneNo , String newPassword , String verifyCode ,String patientName, final IHttpRequestListener<UserResetPswRes> callback) {
		// Same as resetPassword plus patientName, on its own endpoint code.
		String url = WellebexUrlManager.buildUdbUrl("10005" , "114");
		ParamMap paramMap = new ParamMap();
		paramMap.put("phoneNo" , phoneNo);
		paramMap.put("verifyCode" , verifyCode);
		paramMap.put("password" , encryptByRsa(newPassword));
		paramMap.put("patientName" , patientName);
		CloudUtil.postSecure(url, paramMap, getHeaders(true), context , new CommonCallBack<>(callback), UserResetPswRes.class,
				createSecurityConfig());
	}

	/**
	 * 修改密码
	 * @param context
	 * @param oldPassword
	 * @param newPassword
	 * @param callback
	 */
	public static void changePasswordSimple(final Context context , String oldPassword , String newPassword , final IHttpRequestListener<Boolean> callback) {
		// Passing null as phoneNo makes changePassword choose the current-user endpoint code.
		changePassword(context, oldPassword, newPassword, null, callback);
	}

	/**
	 * 修改密码
	 * @param phoneNo 手机号（传了就是通过手机修改密码，未传就是修改当前登录用户的密码）
	 */
	public static void changePassword(final Context context , String oldPassword , String newPassword , String phoneNo, final IHttpRequestListener<Boolean> callback) {
		String url;
		// TextUtils.isEmpty is true for both null and "", so either picks code 100; any other
		// string, even a single space, picks 103. Example: phoneNo "" gives 10003/100, phoneNo " "
		// gives 10003/103.
		if (!TextUtils.isEmpty(phoneNo)) {
			url = WellebexUrlManager.buildUdbUrl("10003", "103");
		} else {
			url = WellebexUrlManager.buildUdbUrl("10003", "100");
		}
		ParamMap paramMap = new ParamMap();
		// phoneNo is put into the map even when it is null or empty, so both endpoints receive the
		// same set of keys.
		paramMap.put("phoneNo", phoneNo);
		// Old and new passwords are each passed through encryptByRsa separately.
		paramMap.put("oldPassword" , encryptByRsa(oldPassword));
		paramMap.put("password" , encryptByRsa(newPassword));
		CloudUtil.postSecure(url, paramMap, getHeaders(true), context , new CommonCallBack<>(callback), null, createSecurityConfig());
	}

	/**
	 * 根据姓名性别手机验证码注册
	 * @param context
	 * @param realName 真实姓名
	 * @param phoneNo 手机号
	 * @param idCardType 证件类型
	 * @param idCardNo 证件号
	 * @param verifyCode 验证码
	 * @param password 密码
	 * @param safeUniqueCode 验证码标识
	 * @param callback
	 */
	public static void registerUser(final Context context , String realName , String phoneNo , String idCardType , String idCardNo , String verifyCode , String password , String safeUniqueCode , final IHttpRequestListener<String> callback ) {
		// The reply is parsed as a String; only the password goes through encryptByRsa, the
		// identity fields and codes are put as given.
		String url = WellebexUrlManager.buildUdbUrl("10002" , "107");
		ParamMap paramMap = new ParamMap();
		paramMap.put("idCardType" , idCardType);
		paramMap.put("idCardNo" , idCardNo);
		paramMap.put("realName" , realName);
		paramMap.put("phoneNo" , phoneNo);
		paramMap.put("password" , encryptByRsa(password));
		paramMap.put("verifyCode" , verifyCode);
		paramMap.put("safeUniqueCode" , safeUniqueCode);
		CloudUtil.postSecure(url, paramMap, getHeaders(true), context , new CommonCallBack<>(callback), String.class, createSecurityConfig());
	}

	/**
	 * 根据手机验证码注册
	 * @param context
	 * @param phoneNo 手机号
	 * @param password 密码
	 * @param verifyCode 验证码
	 * @param invitedCode 邀请码
	 * @param callback
	 */
	public static void registerByPhone(final Context context , String phoneNo , String password , String verifyCode , String invitedCode , final IHttpRequestListener<UserResetPswRes> callback ) {
		String url = WellebexUrlManager.buildUdbUrl("10002" , "103");
		ParamMap paramMap = new ParamMap();
		paramMap.put("phoneNo" , phoneNo);
		paramMap.put("password" , encryptByRsa(password));
		// terminalType is a fixed literal, the same on every call, and is never taken from the
		// caller.
		paramMap.put("terminalType" , 1);
		paramMap.put("verifyCode" , verifyCode);
		paramMap.put("invitedCode" , invitedCode);
		CloudUtil.postSecure(url, paramMap, getHeaders(true), context , new CommonCallBack<>(callback), UserResetPswRes.class, createSecurityConfig());
	}

	/**
	 * 全局-验证图片验证码
	 * @param context
	 * @param captchaValidateToken
	 * @param codeNo
	 * @param callback
	 */
	public static void verifyBizCode(final Context context , String captchaValidateToken , String codeNo , final IHttpRequestListener<Boolean> callback){
		String url = WellebexUrlManager.buildSecurityUrl("19500", "023");
		ParamMap paramMap = new ParamMap();

		paramMap.put("bizToken", captchaValidateToken);
		// codeNo is sent under the key verificationCode.
		paramMap.put("verificationCode" , codeNo);
		CloudUtil.postSecure(url, paramMap, getHeaders(true), context , new CommonCallBack<>(callback), null, createSecurityConfig());
	}

    /**
     * 校验身份证号码
     * @param context
     * @param idCardType
     * @param idCardNo
     * @param callback
     */
    public static void checkIdCard(final Context context , String idCardType , String idCardNo , final IHttpRequestListener<Boolean> callback) {
        // Checks only the ID type and number, with no other fields.
        String url = WellebexUrlManager.buildUdbUrl("10002" , "106");
        ParamMap paramMap = new ParamMap();
        paramMap.put("idCardType" , idCardType);
        paramMap.put("idCardNo" , idCardNo);
        CloudUtil.postSecure(url, paramMap, getHeaders(true), context , new CommonCallBack<>(callback), null, createSecurityConfig());
    }

	/**
	 * 全局-校验手机验证码
	 */
	public static void verifySmsCode(final Context context, String phoneNo, String verifyCode, final IHttpRequestListener<Boolean> callback){
		 // General code check; verifyRegisterCode sends the same two keys to the registration
		 // endpoint group.
		 String url = WellebexUrlManager.buildUdbUrl("10005", "101");

		 ParamMap paramMap = new ParamMap();
		 paramMap.put("phoneNo", phoneNo);
		 paramMap.put("verifyCode", verifyCode);
		 CloudUtil.postSecure(url, paramMap, getHeaders(true), context,new CommonCallBack<>(callback), null, createSecurityConfig());
	}

	/**
	 * 根据手机号获取会员账号信息（存在多个用户，都需要存在验证码）
	 * @param context 上下文
	 * @param phoneNo 手机号码
	 * @param callback 获取账号信息回调
	 */
	public static void getAccountByPhone(Context context, String phoneNo, IHttpRequestListener<UserResultRes> callback) {
		String url = WellebexUrlManager.buildUdbUrl("10005", "112");
		ParamMap paramMap = new ParamMap();
		paramMap.put("phoneNo", phoneNo);
		CloudUtil.postSecure(url, paramMap, getHeaders(true), context, new CommonCallBack<>(callback), UserResultRes.class, createSecurityConfig());
	}

	/**
     * 全局-校验图片校验码
     * @param imageCode 图片校验码
     * @param busiNo 业务类型
     * @param interceptUrl 业务类型为其它则必输
     */
    public static void verifyImageCode(Context context, String imageCode, UserImageCodeEnum busiNo, String interceptUrl, IHttpRequestListener<Boolean> callback){
        String url = WellebexUrlManager.buildUdbUrl("10006", "102");
        ParamMap paramMap = new ParamMap();
        paramMap.put("imageCode", imageCode);
        // As in getImageCode, a null busiNo omits the key; interceptUrl is put regardless of
        // busiNo.
        if (busiNo != null) {
            paramMap.put("busiNo", busiNo.val());
        }
        paramMap.put("interceptUrl", interceptUrl);
        CloudUtil.postSecure(url, paramMap, getHeaders(true), context, new CommonCallBack<>(callback), null, createSecurityConfig());
    }

	/**
	 * 全局-绑定邀请码
	 * @param context 上下文
	 * @param invitedCode 邀请码
	 * @param isInterceptMsg 是否拦截短信下发 false:不拦截 true:拦截
	 * @param callback 绑定后回调
	 */
	public static void bindInvitedCode(Context context, String invitedCode, boolean isInterceptMsg, IHttpRequestListener<Boolean> callback) {
		String url = WellebexUrlManager.buildUdbUrl("10008", "100");
		ParamMap paramMap = new ParamMap();
		paramMap.put("invitedCode", invitedCode);
		// isInterceptMsg is always sent here, false included, unlike
		// getInvitationNumInterceptable.
		paramMap.put("isInterceptMsg", isInterceptMsg);
		CloudUtil.postSecure(url, paramMap, getHeaders(true), context, new CommonCallBack<>(callback), null, createSecurityConfig());
	}

	/**
	 * 全局-获取用户可用密码类型
	 */
	public static void getPasswordType(Context context, IHttpRequestListener<UserPwdTypeRes> callback) {
		String url = WellebexUrlManager.buildUdbUrl("10003", "104");
		// Passes null where other calls pass a ParamMap or use the overload without one; the reply
		// is parsed into UserPwdTypeRes.
		CloudUtil.postSecure(url, null, getHeaders(true), context, new CommonCallBack<>(callback), UserPwdTypeRes.class, createSecurityConfig());
	}

	/**
	 * 校验注册的验证码(注册)
	 * @param context
	 * @param phoneNo
	 * @param verifyCode
	 * @param callback
	 */
	public static void verifyRegisterCode(Context context, String phoneNo, String verifyCode, IHttpRequestListener<Boolean> callback) {
		// Same keys as verifySmsCode, but under the endpoint group that sendSmsCodeForRegister
		// also uses.
		String url = WellebexUrlManager.buildUdbUrl("10002", "102");
		ParamMap paramMap = new ParamMap();
		paramMap.put("phoneNo", phoneNo);
		paramMap.put("verifyCode", verifyCode);
		CloudUtil.postSecure(url, paramMap, getHeaders(true), context, new CommonCallBack<>(callback), null, createSecurityConfig());
	}

}
