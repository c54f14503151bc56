/*
 * Sends a user's push-notification settings to the server as secured POST requests and passes the
 * reply to the caller's listener. Each operation comes in a primary form and an OnSecondary form.
 * The two forms are identical except for the first code passed to WellebexUrlManager.buildRestUrl,
 * so any change to parameters, headers or the security config must be made in both. The intercept
 * setters without a native-begin argument only delegate to the full versions.
 */
package com.wellebex.udb.request;

import android.content.Context;

import com.wellebex.abs.param.ParamMap;
import com.wellebex.net.callback.CommonCallBack;
import com.wellebex.net.listener.IHttpRequestListener;
import com.wellebex.net.util.CloudUtil;
import com.wellebex.udb.manager.WellebexServerManager;
import com.wellebex.udb.manager.WellebexUrlManager;
import com.wellebex.udb.request.base.BaseRequest;
import com.wellebex.udb.response.user.UserPushSetRes;

public class PushSettingRequest extends BaseRequest {

	/***************************************************************
	 * 设置是否拦截消息
	 * @param setInterceptMsg 是否拦截消息
	 */
	public static void setInterceptMsg(Context callerContext, boolean setInterceptMsg,
			IHttpRequestListener<UserPushSetRes> callback) {
		// Fixes the native-begin flag to false, so callers that never set it still send
		// isAppNativeBegin=false rather than leaving the key out.
		setInterceptMsgAndNativeBegin(callerContext, setInterceptMsg,false, callback);
	}
	/***************************************************************
	 * 设置是否拦截消息
	 * @param setInterceptMsg 是否拦截app消息
	 * @param appNativeBegin 是否app原生开始
	 */
	public static void setInterceptMsgAndNativeBegin(Context callerContext, boolean setInterceptMsg, boolean appNativeBegin,
			IHttpRequestListener<UserPushSetRes> callback) {
		// The host id from WellebexServerManager is built into the URL, so it must be set before
		// this call. The OnSecondary variant differs from this one only in this first code.
		String url = WellebexUrlManager.buildRestUrl(WellebexServerManager.getHosIdString(), "60290", "100");
		ParamMap param = new ParamMap();
		param.put("isInterceptMsg", setInterceptMsg);
		param.put("isAppNativeBegin", appNativeBegin);

		CommonCallBack<UserPushSetRes> cl = new CommonCallBack<UserPushSetRes>(callback);
		// Headers are rebuilt on every call because they carry a new time-based signature and
		// signal and a new traceId. The security config decides whether the body is DES-encrypted.
		CloudUtil.postSecure(url, param, BaseRequest.buildHeaders(true), callerContext, cl, UserPushSetRes.class,
				createSecurityConfig());
	}

	public static void setInterceptMsgOnSecondary(Context callerContext, boolean setInterceptMsg,
			IHttpRequestListener<UserPushSetRes> callback) {
		setInterceptMsgAndNativeBeginOnSecondary(callerContext, setInterceptMsg,false, callback);
	}

	public static void setInterceptMsgAndNativeBeginOnSecondary(Context callerContext, boolean setInterceptMsg, boolean appNativeBegin,
			IHttpRequestListener<UserPushSetRes> callback) {
		String url = WellebexUrlManager.buildRestUrl(WellebexServerManager.getHosIdString(), "80290", "100");
		ParamMap param = new ParamMap();
		param.put("isInterceptMsg", setInterceptMsg);
		param.put("isAppNativeBegin", appNativeBegin);

		CommonCallBack<UserPushSetRes> cl = new CommonCallBack<UserPushSetRes>(callback);
		CloudUtil.postSecure(url, param, BaseRequest.buildHeaders(true), callerContext, cl, UserPushSetRes.class,
				createSecurityConfig());
	}


	public static void setPushSet(Context callerContext, Long setId, Integer pushSet,
			IHttpRequestListener<Boolean> callback) {
		// Uses the same first code as the primary intercept setter but a different second code.
		// The setId and pushSet values are added with the typed putLong and putInteger methods.
		String url = WellebexUrlManager.buildRestUrl(WellebexServerManager.getHosIdString(), "60290", "110");
		ParamMap param = new ParamMap();
		param.putLong("setId", setId);
		param.putInteger("pushSet", pushSet);
		CommonCallBack<Boolean> cl = new CommonCallBack<Boolean>(callback);
		// No response class is passed here, unlike the intercept setters, which parse into
		// UserPushSetRes. The listener is typed Boolean.
		CloudUtil.postSecure(url, param, BaseRequest.buildHeaders(true), callerContext, cl, null, createSecurityConfig());
	}

	public static void setPushSetOnSecondary(Context callerContext, Long setId, Integer pushSet,
			IHttpRequestListener<Boolean> callback) {
		// Mirrors setPushSet exactly except for the first code in the URL.
		String url = WellebexUrlManager.buildRestUrl(WellebexServerManager.getHosIdString(), "80290", "110");
		ParamMap param = new ParamMap();
		param.putLong("setId", setId);
		param.putInteger("pushSet", pushSet);
		CommonCallBack<Boolean> cl = new CommonCallBack<Boolean>(callback);
		CloudUtil.postSecure(url, param, BaseRequest.buildHeaders(true), callerContext, cl, null, createSecurityConfig());
	}
}
