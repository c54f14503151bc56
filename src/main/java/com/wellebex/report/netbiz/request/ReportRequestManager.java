/*
 * Static entry points for the report endpoints of module 20005. Each method builds a REST URL from
 * the hospital id, the module code and its own sub code, and optionally fills a ParamMap body. It
 * then hands everything to CloudUtil.postSecure with the same headers and security config,
 * wrapping the caller's listener in a CommonCallBack. The response class passed to postSecure
 * (Object, String, Boolean or ReportCheckRes) always matches the listener's type argument. Only
 * constants are declared here, so the methods share no state of their own.
 */
package com.wellebex.report.netbiz.request;

import android.content.Context;

import com.wellebex.abs.param.ParamMap;
import com.wellebex.net.callback.CommonCallBack;
import com.wellebex.net.listener.IHttpRequestListener;
import com.wellebex.net.util.CloudUtil;
import com.wellebex.udb.manager.WellebexServerManager;
import com.wellebex.udb.manager.WellebexUrlManager;
import com.wellebex.udb.request.base.BaseRequest;
import com.wellebex.report.netbiz.response.ReportCheckRes;

/**
 * 
 * 文件名：ReportRequestManager.java
 * 包名：com.wellebex.report.netbiz.request
 * 描述：报告请求管理类
 */
public class ReportRequestManager extends BaseRequest {
	//20005 模块号
	// 白名单界限 000
	// 该号码今日是否验证过 001
	// 获取验证码002
	// 获取检验列表 003
	// 获取检验详情 004
	private static final String BIZ_MODULE_20005 = "20005";
	/**
	 * These codes form the last segment of each URL; each public method uses exactly one of them.
	 */
	private static final String SUB_CODE_000 = "000";
	private static final String SUB_CODE_001 = "001";
	private static final String SUB_CODE_002 = "002";
	private static final String SUB_CODE_003 = "003";
	private static final String SUB_CODE_004 = "004";
	
	
	/**
	 * 获得报告白名单限制
	 * @param context
	 * @param callback
	 */
	public static void getReportWhiteListLimitRes(Context context, IHttpRequestListener<Object> callback) {
		String url = WellebexUrlManager.buildRestUrl(WellebexServerManager.getWellebexHosId(), BIZ_MODULE_20005, SUB_CODE_000);
		
		// Every request here uses the header variant buildHeaders(true) and the base
		// security config.
		CloudUtil.postSecure(url, buildHeaders(true), context, new CommonCallBack(callback), Object.class, createSecurityConfig());
	}
	
	/**
	 * 判断某一号码今日是否验证过
	 * @param context
	 * @param phoneNo
	 * @param accessPatId
	 * @param callback
	 */
	public static void getReportIsValiTodayRes(Context context,String phoneNo,String accessPatId, IHttpRequestListener<String> callback) {
		String url = WellebexUrlManager.buildRestUrl(WellebexServerManager.getWellebexHosId(), BIZ_MODULE_20005, SUB_CODE_001);
		ParamMap params = new ParamMap();
		// The accessPatId argument goes out under the key "patId" here and in
		// getReportPhoneVcodeRes, but under "accessPatId" in getReportCheckListRes.
		params.put("phoneNo", phoneNo);
		params.put("patId", accessPatId);
		CloudUtil.postSecure(url,params, buildHeaders(true), context, new CommonCallBack(callback), String.class, createSecurityConfig());
	}
	
	/**
	 * 获取手机验证码
	 * @param context
	 * @param phoneNo
	 * @param accessPatId
	 * @param callback
	 */
	public static void getReportPhoneVcodeRes(Context context,String phoneNo,String accessPatId, IHttpRequestListener<Boolean> callback) {
		String url = WellebexUrlManager.buildRestUrl(WellebexServerManager.getWellebexHosId(), BIZ_MODULE_20005, SUB_CODE_002);
		ParamMap params = new ParamMap();
		// The body carries the digital hospital id, while the URL uses getWellebexHosId.
		params.put("hosId", WellebexServerManager.getHosIdAsLong());
		params.put("phoneNo", phoneNo);
		params.put("patId", accessPatId);
		
		// The response class Boolean pairs with IHttpRequestListener<Boolean>; changing one
		// without the other breaks that pairing.
		CloudUtil.postSecure(url,params, buildHeaders(true), context, new CommonCallBack(callback), Boolean.class, createSecurityConfig());
	}
	
	/**
	 * 获取检验列表
	 * @param context
	 * @param isTime
	 * @param accessPatId
	 * @param callback
	 */
	public static void getReportCheckListRes(Context context,String isTime,String accessPatId, IHttpRequestListener<ReportCheckRes> callback) {
		String url = WellebexUrlManager.buildRestUrl(WellebexServerManager.getWellebexHosId(), BIZ_MODULE_20005, SUB_CODE_003);
		ParamMap params = new ParamMap();
		// isTime travels as a String, not a boolean; ReportConstants has a key of the same name
		// for handing it between screens.
		params.put("isTime", isTime);
		params.put("accessPatId", accessPatId);
		CloudUtil.postSecure(url,params, buildHeaders(true), context, new CommonCallBack(callback), ReportCheckRes.class, createSecurityConfig());
	}
	
	/**
	 * 获取检验详情
	 * @param context
	 * @param sheetId
	 * @param callback
	 */
	public static void getReportCheckDetailRes(Context context,String sheetId, IHttpRequestListener<String> callback) {
		String url = WellebexUrlManager.buildRestUrl(WellebexServerManager.getWellebexHosId(), BIZ_MODULE_20005, SUB_CODE_004);
		ParamMap params = new ParamMap();
		// Only the sheet id is sent for the detail request, with no patient id, and the reply is
		// requested as a String.
		params.put("sheetId", sheetId);
		CloudUtil.postSecure(url,params, buildHeaders(true), context, new CommonCallBack(callback), String.class, createSecurityConfig());
	}
}
