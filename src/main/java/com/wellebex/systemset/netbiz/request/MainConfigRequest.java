/*
 * Loads configuration for the main screens: bottom navigation, the config page, instruction URLs,
 * type info, patient search and privacy policy data. Five methods use CloudUtil.postSecure with
 * createSecurityConfig(); queryPatients and getTypeInfo use CloudUtil.get with the ParamMap and
 * parse the body as a plain String. Each URL uses the hospital id current in
 * WellebexServerManager, and headers come from buildHeaders(true). The boolean switches
 * isAppNativeBegin and isInterceptMsg, shared by the navigation and page calls, are added only
 * when true.
 */
package com.wellebex.systemset.netbiz.request;

import android.content.Context;
import android.text.TextUtils;

import com.wellebex.abs.param.ParamMap;
import com.wellebex.net.callback.CommonCallBack;
import com.wellebex.net.listener.IHttpRequestListener;
import com.wellebex.net.util.CloudUtil;
import com.wellebex.systemset.netbiz.response.main.ExamUrl;
import com.wellebex.systemset.netbiz.response.main.MainNaviConfigRes;
import com.wellebex.systemset.netbiz.response.main.MainSysConfigPageRes;
import com.wellebex.systemset.netbiz.response.main.UpdataPrivacyPolicy;
import com.wellebex.udb.manager.WellebexServerManager;
import com.wellebex.udb.manager.WellebexUrlManager;
import com.wellebex.udb.request.base.BaseRequest;

/**
 * 主页配置相关
 */

public class MainConfigRequest extends BaseRequest {

	/**
	 * 获取底部导航配置
	 * 
	 * @param mContext
	 * @param listener
	 */
	public static void getNaviConfig(final Context mContext,
									 String module,
									 boolean isAppNativeBegin,
									 boolean isInterceptMsg,
									 IHttpRequestListener<MainNaviConfigRes> listener) {
		String url = WellebexUrlManager.buildRestUrl(WellebexServerManager.getHosIdString(), "20001",
				"080");
		ParamMap params = new ParamMap();
		params.put("module", module);
		// A false flag leaves the key out entirely rather than sending false, so the server sees
		// only the flags that are switched on.
		if (isAppNativeBegin) {
			params.put("isAppNativeBegin", true);
		}
		if (isInterceptMsg) {
			params.put("isInterceptMsg", true);
		}
		CloudUtil.postSecure(url, params, BaseRequest.buildHeaders(true), mContext,
				new CommonCallBack<>(listener),
				MainNaviConfigRes.class, createSecurityConfig());
	}

	/**
	 * 获取首页配置
	 *
	 * @param mContext
	 * @param module
	 * @param paramcode  参数代码
	 * @param channel   渠道
	 * @param md5Key    为空时传全零值
	 * @param listener
	 */
	public static void getSysConfigPage(final Context mContext,
										String module,
										String paramcode,
										Integer channel,
										String md5Key,
										boolean isAppNativeBegin,
										boolean isInterceptMsg,
										IHttpRequestListener<MainSysConfigPageRes> listener) {
		String url = WellebexUrlManager.buildRestUrl(WellebexServerManager.getHosIdString(), "20001",
				"070");
		ParamMap params = new ParamMap();
		// The hospital id is sent as a Long from getHosIdAsLong(), while the URL uses its string
		// form. Both are read from the same manager.
		params.putLong("hosId", WellebexServerManager.getHosIdAsLong());
		params.put("module", module);
		params.put("paramcode", paramcode);
		params.putInteger("channel", channel);
		// TextUtils.isEmpty is true for both null and "", and either is replaced by a fixed
		// 32-character placeholder, so md5Key is always present. Any non-empty key is sent
		// unchanged.
		params.put("md5Key", TextUtils.isEmpty(md5Key) ? "00000000000000000000000000000000" : md5Key);
		if (isAppNativeBegin) {
			params.put("isAppNativeBegin", true);
		}
		if (isInterceptMsg) {
			params.put("isInterceptMsg", true);
		}
		CloudUtil.postSecure(url, params, buildHeaders(true), mContext,
				new CommonCallBack<>(listener), MainSysConfigPageRes.class, createSecurityConfig());
	}

	/**
	 * 获取设置类说明书
	 *
	 * @param mContext
	 * @param module  类型
	 * @param source  来源
	 * @param listener
	 */
	public static void getExamUrl(final Context mContext,
									 String module,
									 Integer source,
									 IHttpRequestListener<ExamUrl> listener) {
		// Endpoint 051 receives the module argument under the key type, together with the numeric
		// source.
		String url = WellebexUrlManager.buildRestUrl(WellebexServerManager.getHosIdString(), "20001", "051");
		ParamMap params = new ParamMap();
		params.put("type", module);
		params.putInteger("source", source);
		CloudUtil.postSecure(url, params, buildHeaders(true), mContext,
				new CommonCallBack<>(listener), ExamUrl.class, createSecurityConfig());
	}

	/**
	 * 病患查询
	 *
	 * @param mContext
	 * @param patId
	 * @param accessPatId
	 * @param patName
	 * @param phoneNo
	 * @param cardNo
	 * @param pageNum  页码
	 * @param listener
	 */
	public static void queryPatients(final Context mContext,
									  String patId,
									  String accessPatId,
									  String patName,
									  String phoneNo,
									  String cardNo,
									  Integer pageNum,
									  IHttpRequestListener<String> listener) {
		// A GET with query parameters, and each search field may be given or left null. The
		// listener is typed String, so the body is delivered unparsed.
		String url = WellebexUrlManager.buildRestUrl(WellebexServerManager.getHosIdString(), "20020",
				"003");
		ParamMap params = new ParamMap();
		params.put("patId", patId);
		params.put("accessPatId", accessPatId);
		params.put("patName", patName);
		params.put("phoneNo", phoneNo);
		params.put("cardNo", cardNo);
		// pageNum selects the page of results; the page size is not sent and so is left to the
		// server.
		params.putInteger("pageNum", pageNum);
		CloudUtil.get(url, params, BaseRequest.buildHeaders(true), mContext,
				new CommonCallBack<>(listener),
				String.class);
	}

	/**
	 * 获取页面类型/模块涵盖的配置项
	 *
	 * @param mContext
	 * @param type 类型
	 * @param listener
	 */
	public static void getTypeInfo(final Context mContext,
								   Integer type,
								   IHttpRequestListener<String> listener) {
		// Like queryPatients, this is a GET whose reply reaches the listener as a String.
		String url = WellebexUrlManager.buildRestUrl(WellebexServerManager.getHosIdString(), "20001",
				"081");
		ParamMap params = new ParamMap();
		params.putInteger("type", type);
		CloudUtil.get(url, params, buildHeaders(true), mContext,
				new CommonCallBack<>(listener), String.class);
	}

	/**
	 *  获取隐私政策授权信息
	 *
	 * @param mContext
	 * @param module 预留
	 * @param maxVersion 最大版本号
	 * @param authStatus 授权状态
	 * @param listener
	 */
	public static void getPrivacyPolicyAuth(final Context mContext,
								   String module,
								   Integer maxVersion,
								   Integer authStatus,
								   IHttpRequestListener<Boolean> listener) {
		// Endpoint 101 returns a Boolean for the privacy authorisation check, built from the
		// version and status values.
		String url = WellebexUrlManager.buildRestUrl(WellebexServerManager.getHosIdString(), "20001",
				"101");
		ParamMap params = new ParamMap();
		// The template name is fixed, and getPrivacyPolicy sends the same value, so both calls
		// address the same template.
		params.put("templateName", "privacyPolicy");
		params.putInteger("maxVersion", maxVersion);
		params.putInteger("authStatus", authStatus);
		CloudUtil.postSecure(url, params, buildHeaders(true), mContext,
				new CommonCallBack<>(listener), Boolean.class, createSecurityConfig());
	}


	/**
	 *  获取隐私政策
	 *
	 * @param mContext
	 * @param module 预留
	 * @param listener
	 */
	public static void getPrivacyPolicy(final Context mContext,
										String module,
										IHttpRequestListener<UpdataPrivacyPolicy> listener) {
		// Endpoint 100 fetches the policy itself, parsed as UpdataPrivacyPolicy.
		String url = WellebexUrlManager.buildRestUrl(WellebexServerManager.getHosIdString(), "20001",
				"100");
		ParamMap params = new ParamMap();
		params.put("templateName", "privacyPolicy");
		CloudUtil.postSecure(url, params, buildHeaders(true), mContext,
				new CommonCallBack<>(listener),
				UpdataPrivacyPolicy.class, createSecurityConfig());
	}
}
