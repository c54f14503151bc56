/*
 * Resolves the base address of each backend service and joins it with a per-service path segment,
 * giving full request URLs plus a hospital id and area id to the rest of the app. init must run
 * first. It fills every path segment from string resources. It then fills the server bases from
 * the private "wellebexServer" preferences when their debug flag is set and the required entries
 * exist, and otherwise from the bundled XML server list. All state lives in static fields, so one
 * init call serves every static getter, and most string getters turn an unset value into an empty
 * string rather than null.
 */
package com.wellebex.udb.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.XmlResourceParser;
import android.text.TextUtils;

import com.wellebex.abs.manager.BaseManager;
import com.wellebex.udb.R;

/**
 * 服务器地址管理器：调试模式下优先读取SharedPreferences中保存的服务器地址，
 * 否则从配置文件{@link R.xml#wellebex_hos_servers}加载
 */
public class WellebexServerManager extends BaseManager {

    /**
     * Path segments read from string resources in init; each FullUrl getter appends one of them to
     * a server base. They stay null until init runs, which makes those getters return an empty
     * string.
     */
    private static String payUrl;										/**支付基础请求*/
	private static String commonWebUrl;									/**通用网页url*/
	private static String securityUrl;                                  /**安全中心*/
    private static String hsytMed2Url;									/**互联网医院2.0*/
    private static String hsytMed3Url;									/**互联网医院3.0*/
	private static String imUrl;										/**IM的请求url*/
	private static String gartaBexUrl;
	private static String nurseUrl;
	private static String gcpUrl;
	private static String publicGcpUrl;
	private static String creditMedicalUrl;
	private static String healthMonitorUrl;
	private static String bmsUrl;
	private static String netHosUrl;
	private static String patNetHosUrl;
	private static String restUrl;                                /* rest的二级路径 */
	private static String restYunUrl;                             /* yunRest的二级路径 */
	private static String wdRestUrl;                              /* wdRest的二级路径 */
	private static String qrRestUrl;                              /* qrRest的二级路径 */
	private static String ossRestUrl;                             /* ossRest的二级路径 */
	private static String referralUrl;                           /* rest_referral的二级路径 */
	private static String udbAuthUrl;                                    /**udbauth */
	private static String udbUrl;

	/**
	 * Hospital id read from the string resource, then replaced by the saved preference in the
	 * preferences branch or by setHosId. getHosIdString falls back to it only when the product
	 * info source id is empty.
	 */
	private static String hosId;
	/**
	 * Area id read from an integer resource in init; it stays 0 if init never reaches that read.
	 */
	private static long areaId;

	/**
	 * Keys in the private "wellebexServer" preferences file. The debug flag and the saved servers
	 * are read only through these names, so they must match the keys used when storing the values.
	 */
	private static String wellebexServerDebug = "wellebexServerDebug";    /* Sp 服务器Debug Key */
	private static String wellebexServerRest = "wellebexServerRest";      /* Sp RestServer Key */
	private static String wellebexServerRestYun = "wellebexServerRestYun";/* Sp RestYunServer Key */
	private static String wellebexServerWdRest = "wellebexServerWdRest";  /* Sp WdRestServer Key */
	private static String wellebexServerQrRest = "wellebexServerQrRest";  /* Sp QrRestServer Key */
	private static String wellebexServerOssRest = "wellebexServerOssRest";/* Sp OssRestServer Key */
	private static String wellebexServerPublicRest = "wellebexServerPublicRest";/* Sp Public Server Key */
	private static String wellebexServerReferralRest = "wellebexServerReferralRest";/* Sp Public Referral Server Key */
	private static String wellebexServerFeeRest = "wellebexServerFeeRest";/* Sp Fee Server Key */
	private static String wellebexServerPay = "wellebexServerPay";        /* Sp payServer Key */
	private static String wellebexServerCommonWeb = "wellebexServerCommonWeb";  /* Sp commonWebServer Key */
	private static String wellebexServerLog = "wellebexServerLog";        /* Sp logServer Key */
	private static final String wellebexServerSecurity = "wellebexServerSecurity";        /* Sp securityServer Key */
	private static String wellebexServerAuthUdb = "wellebexServerAuthUdb";/* Sp udbAuth Server Key */
	private static String wellebexServerUdb = "wellebexServerUdb";        /* Sp udb Server Key */
	private static String wellebexServerHosId = "wellebexServerHosId";    /* Sp hosId Key */
	private static String wellebexServerPush = "wellebexServerPush";      /* Sp pushServer Key */
	/**
	 * These keys are read as written, without the wellebexServer prefix the others share, so the
	 * stored entries must use exactly these strings.
	 */
	private static String wellebexHsytMed = "hsytMed";                   /* 互联网医院2.0 */
	private static String wellebexNurse = "wellebexNurse";
	private static String wellebexIm = "wellebexIm";						/**IM的key*/
	private static String wellebexGcp = "wellebexGcp";
	private static String wellebexCreditMedical = "wellebexCreditMedical";/** 信用就医服务**/
	private static String wellebexHealthMonitor = "wellebexHealthMonitor";/** 健康监护 **/
	private static String wellebexGartaBex = "wellebexGartaBex";
	private static String wellebexServerBms = "wellebexServerBms";
	private static String wellebexServerNetHos = "wellebexServerNetHos";
	private static String wellebexServerMqtt = "wellebexServerMqtt";

	/**
	 * Server base addresses, each built by buildServerUrl from the XML list or copied verbatim
	 * from preferences. loadFromPreferences may also set optional ones to null when their entries
	 * are absent.
	 */
	private static String netHosServer;
	private static String commonWebServer; /* Sp commonWebServer Value */
	private static String gartaBexServer;
	private static String restServer; /* Sp RestServer Value */
	private static String restReferralServer; /* Sp restReferralServer Value */
	private static String restYunServer; /* Sp RestYunServer Value */
	private static String wdRestServer; /* Sp WdRestServer Value */
	private static String qrRestServer; /* Sp QrRestServer Value */
	private static String ossRestServer; /* Sp OssRestServer Value */
	private static String restPublicServer; /* Sp rest Public Value */
	private static String udbAuthServer; /* Sp udbAuth Server Value */
	private static String pushServer; /* Sp push Value */
	private static String securityServer = null; /* Sp securityServer Value */
	private static String logServer = null; /* Sp logServer Value */
	private static String udbServer; /* Sp udb Server value */
	private static String restFeeServer; /* Sp Fee Value */
	private static String hsytMedServer;
	private static String imServer;
	private static String gcpServer;
	private static String nurseServer;
	private static String payServer;
	private static String creditMedicalServer;
	private static String healthMonitorServer;
	private static String bmsServer;

	private static String mqttServer;


	public static String concatUrl(String host, String url){
		if (host == null || url == null){
			return "";
		}
		return new StringBuffer(host).append(url).toString();
	}

	public static String getNetHosFullUrl(){
		// Shares netHosServer with getPatNetHosFullUrl; the two differ only in the path segment
		// appended.
		return concatUrl(netHosServer, netHosUrl);
	}

	/**
	 * Like the other server getters below, this maps an unset base to an empty string so callers
	 * can concatenate without null checks.
	 */
	public static String getNetHosServer(){
		return netHosServer == null ? "" : netHosServer;
	}

	public static String getPatNetHosFullUrl(){
		return concatUrl(netHosServer, patNetHosUrl);
	}

	public static String getRestYunServer() {

		return restYunServer == null ? "" : restYunServer;
	}

	public static String getWdRestServer() {
		return wdRestServer == null ? "" : wdRestServer;
	}

	public static String getQrRestServer() {
		return qrRestServer == null ? "" : qrRestServer;
	}

	public static String getOssServer() {
		return ossRestServer == null ? "" : ossRestServer;
	}

	public static String getRestPublicServer() {
		return restPublicServer == null ? "" : restPublicServer;
	}

	/**
	 * Uses the same gcpServer base as getGcpFullUrl but the separate public path segment.
	 */
	public static String getGcpPublicFullUrl(){
		return concatUrl(gcpServer, publicGcpUrl);
	}

	public static String getSecurityServer() {
		return securityServer == null ? "" : securityServer;
	}

	public static String getLogServer() {
		return logServer == null ? "" : logServer;
	}

	public static String getPushServer() {
		return pushServer == null ? "" : pushServer;
	}

	public static String getRestReferralServer() {
		return restReferralServer == null ? "" : restReferralServer;
	}

	/**
	 * 获取互联网医院服务器地址
	 * @return 地址，未配置时为空字符串
	 */
	public static String getHsytMedServerOrNull() {
		// Returns an empty string rather than null when the base is unset.
		return hsytMedServer == null ? "" : hsytMedServer;
	}

	/**
	 * 获取支付服务器地址
	 * @return 地址
	 */
	public static String getPayServer() {
		return payServer == null ? "" : payServer;
	}

	/**
	 * 获取Im服务器地址
	 * @return 地址
	 */
	public static String getImServer() {
		return imServer == null ? "" : imServer;
	}

	public static String getNurseServer(){
		return nurseServer == null ? "" : nurseServer;
	}

	public static String getGartaBexServer(){
		return gartaBexServer == null ? "" : gartaBexServer;
	}

	public static String getGcpServer(){
		return gcpServer == null ? "" : gcpServer;
	}

	public static String getCreditMedicalServer(){
		return creditMedicalServer == null ? "" : creditMedicalServer;
	}

	public static String getHealthMonitorServer(){
		return healthMonitorServer == null? "" : healthMonitorServer;
	}

	public static String getBmsServer(){
		return bmsServer == null ? "" : bmsServer;
	}

	public static String getRestServer() {
		return restServer == null ? "" : restServer;
	}

	public static String getUdbAuthServer() {
		return udbAuthServer == null ? "" : udbAuthServer;
	}

	public static String getUdbServer() {
		return udbServer == null ? "" : udbServer;
	}

	public static String getRestFeeServer() {
		return restFeeServer == null ? "" : restFeeServer;
	}

	public static String getCommonWebServer() {
		return commonWebServer == null ? "" : commonWebServer;
	}
	/**
	 * Unlike getLogServer, these two hand back the raw field, so they return null when the base
	 * was never loaded.
	 */
	public static String getLogServerOrNull() {
		return logServer;
	}

	public static String getMqttServerOrNull() {
		return mqttServer;
	}

	/**
	 * Rest Url
	 */
	public static String getRestFullUrl() {
		return concatUrl(restServer, restUrl);
	}

	public static String getRestReferralFullUrl() {
		return concatUrl(restReferralServer, referralUrl);
	}

	/**
	 * UdbAuth Url
	 */
	public static String getRestUdbAuthUrl() {
		// Pairs the rest server base with the udbAuth path segment, while getUdbAuthFullUrl joins
		// the same segment to the separate udbAuth server base.
		return concatUrl(restServer, udbAuthUrl);
	}

	/**
	 * Udb Url
	 */
	public static String getUdbFullUrl() {
		return concatUrl(udbServer, udbUrl);
	}

	public static String getUdbAuthFullUrl() {
		return concatUrl(udbAuthServer, udbAuthUrl);
	}

	/**
	 * RestYun Url
	 */
	public static String getRestYunFullUrl() {
		return concatUrl(restYunServer, restYunUrl);
	}

	/**
	 * WdRest Url
	 */
	public static String getWdRestFullUrl() {
		return concatUrl(wdRestServer, wdRestUrl);
	}

	/**
	 * QrRest Url
	 */
	public static String getQrRestFullUrl() {
		return concatUrl(qrRestServer, qrRestUrl);
	}

	/**
	 * OssRest Url
	 */
	public static String getOssFullUrl() {
		return concatUrl(ossRestServer, ossRestUrl);
	}

	public static String getSecurityFullUrl(){
		return concatUrl(securityServer, securityUrl);
	}

	/**
	 * 互联网医院 Rest Url
	 *
	 * @return 互联网医院服务器地址拼接rest路径
	 */
	public static String getHsytMedRestUrl() {
		// Reuses the generic rest path segment on the hsytMed base; getRestPublicFullUrl and
		// getRestFeeFullUrl do the same with their own bases.
		return concatUrl(hsytMedServer, restUrl);
	}


	/**
	 * 获取Im全路径地址
	 * @return 地址
	 */
	public static String getImFullUrl() {
		return concatUrl(imServer, imUrl);
	}

	/**
	 * 获取Gcp全路径地址
	 * @return 地址
	 */
	public static String getGcpFullUrl(){
		return concatUrl(gcpServer, gcpUrl);
	}

	/**
	 * 获取常用web全路径地址
	 * @return 地址
	 */
	public static String getCommonWebFullUrl(){
		return concatUrl(commonWebServer, commonWebUrl);
	}

	/**
	 * 获取Nurse全路径地址
	 * @return 地址
	 */
	public static String getNurseFullUrl(){
		return concatUrl(nurseServer, nurseUrl);
	}

	public static String getGartaBexFullUrl(){
		return concatUrl(gartaBexServer, gartaBexUrl);
	}


	public static String getPayFullUrl(){
		return concatUrl(payServer, payUrl);
	}


	public static String getCreditMedicalFullUrl(){
		return concatUrl(creditMedicalServer, creditMedicalUrl);
	}

	public static String getHealthMonitorFullUrl(){
		return concatUrl(healthMonitorServer, healthMonitorUrl);
	}
	public static String getBmsFullUrl(){
		return concatUrl(bmsServer, bmsUrl);
	}


	/**
	 * 互联网医院2.0 Url
	 */
	public static String getHsytMed2FullUrl() {
		return concatUrl(hsytMedServer, hsytMed2Url);
	}

	/**
	 * 互联网医院3.0 Url
	 */
	public static String getHsytMed3FullUrl() {
		return concatUrl(hsytMedServer, hsytMed3Url);
	}

	/**
	 * 基础请求 Url
	 */
	public static String getRestPublicFullUrl() {
		return concatUrl(restPublicServer, restUrl);
	}

	/**
	 * 医院计费Url
	 */
	public static String getRestFeeFullUrl() {
		return concatUrl(restFeeServer, restUrl);
	}

	/**
	 * 获取产品信息中的hosid
	 */
	public static String getProductInfoValue() {

		// Returns null, not an empty string, when the professional hos id is null or empty.
		// Otherwise it fetches the id again from the product info singleton and returns it.
		if (TextUtils.isEmpty(HsProductInfoManager.getInstance().getProfessionalHosId())) {
			return null;
		}
		return   HsProductInfoManager.getInstance().getProfessionalHosId();
	}

	/**
	 * 获取医院ID
	 */
	public static String getHosIdString() {

		// A non-empty source id from the product info singleton takes precedence over the stored
		// hosId, so setHosId and the preference value only show when that source id is null or
		// empty.
		if (TextUtils.isEmpty(HsProductInfoManager.getInstance().getSrcId())) {
			return hosId == null ? "" : hosId;
		}
		return HsProductInfoManager.getInstance().getSrcId();
	}

	// The hospital id under the names the URL builders' callers use for their first segment.
	public static String getServerCode() {
		return getHosIdString();
	}

	public static String getServer() {
		return getHosIdString();
	}

	public static String getWellebexHosId() {
		return getHosIdString();
	}

	public static String getResourceId() {
		return getHosIdString();
	}

	/**
	 * 获取医院ID,返回Long型
	 */
	public static Long getHosIdAsLong() {

		// Picks its source with the same precedence as getHosIdString, then parses it. Any failure
		// yields null instead of an exception, such as a non-numeric id or a null hosId (which
		// makes Long.parseLong throw). For example, hosId "12" with an empty source id gives 12L.
		try {
			if (TextUtils.isEmpty(HsProductInfoManager.getInstance().getSrcId())){
				return Long.parseLong(hosId);
			}
			return Long.parseLong(HsProductInfoManager.getInstance().getSrcId());
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * 设置医院ID
	 */
	public static void setHosId(String _hosId) {
		// Overwrites the stored id until the next init; it has no visible effect on the id getters
		// while the product info source id is non-empty.
		hosId = _hosId;
	}

	/**
	 * 获取AreaId
	 */
	public static long getAreaId() {
		return areaId;
	}

	/**
	 * 获取保存服务器配置的SharedPreferences
	 */
	private static SharedPreferences getPreferences(Context context)
			throws Exception {
		// All saved server values and the debug flag live in this one private file. The method is
		// declared to throw, and both callers here swallow any failure.
		SharedPreferences preferences = context.getSharedPreferences(
				"wellebexServer", Context.MODE_PRIVATE);
		return preferences;
	}

	/**
	 * 读取本地信息
	 */
	public static String readPreference(Context context, String key) {
		String value = null;
		try {
			// Yields null both when the key is absent and when reading fails, so callers cannot
			// tell the two cases apart.
			value = getPreferences(context).getString(key, null);
		} catch (Exception e) {
		}
		return value;
	}

	/**
	 * 判断服务器debug
	 */
	public static boolean isServerDebug(Context context) {
		boolean debug = false;
		try {
			// Defaults to false when the flag is missing or the read fails, which sends init to
			// the XML list.
			debug = getPreferences(context).getBoolean(wellebexServerDebug,
					false);
		} catch (Exception e) {
		}
		return debug;
	}

	/**
	 * 按顺序拼接URL
	 * @param protocol http或https
	 * @param host 域名或ip
	 * @param port 端口号
	 * @param path 路径
	 * @return 返回完整URL
	 */
	private String buildServerUrl(String protocol, String host, int port, String path) {
		StringBuilder builder = new StringBuilder(protocol.trim() + "://" + host.trim());
		builder.append(":");
		builder.append(port);
		if(!TextUtils.isEmpty(path)){
			builder.append(path);
		}
		return builder.toString();
	}


	/**
	 * 从Sp中读取存储的Server信息，缺少必要项时从配置文件加载
	 *
	 * @param context
	 * @throws Exception
	 */
	private void loadFromPreferences(Context context) throws Exception {
		// Reads every saved entry up front, then applies them only as a set. Saved strings are
		// used as finished bases and are never passed through buildServerUrl.
		String rest = readPreference(context, wellebexServerRest);
		String restYun = readPreference(context, wellebexServerRestYun);
		String wdRest = readPreference(context, wellebexServerWdRest);
		String qrRest = readPreference(context, wellebexServerQrRest);
		String ossRest = readPreference(context, wellebexServerOssRest);
		String publicRest = readPreference(context, wellebexServerPublicRest);
		String referralRest = readPreference(context, wellebexServerReferralRest);
		String feeRest = readPreference(context, wellebexServerFeeRest);
		String authUdb = readPreference(context, wellebexServerAuthUdb);
		String udb = readPreference(context, wellebexServerUdb);
		String push = readPreference(context, wellebexServerPush);
		String commonWeb = readPreference(context, wellebexServerCommonWeb);
		String pay = readPreference(context,wellebexServerPay);
		String log = readPreference(context, wellebexServerLog);
		String security = readPreference(context, wellebexServerSecurity);
		String hsytMed = readPreference(context, wellebexHsytMed);
		String im = readPreference(context, wellebexIm);
		String nurse = readPreference(context, wellebexNurse);
		String gcp = readPreference(context, wellebexGcp);
		String creditMedical = readPreference(context, wellebexCreditMedical);
		String healthMonitor = readPreference(context, wellebexHealthMonitor);
		String gartaBex = readPreference(context, wellebexGartaBex);
		String bms = readPreference(context, wellebexServerBms);
		String netHos = readPreference(context, wellebexServerNetHos);
		String mqtt = readPreference(context, wellebexServerMqtt);
		String hosid = readPreference(context, wellebexServerHosId);
		// rest, udb, authUdb and hosid are the required entries. With all four present, every
		// field below is overwritten, and optional ones whose entry is missing become null. If any
		// of the four is missing, none of the saved values is used.
		if (rest != null && udb != null && authUdb != null && hosid != null) {
			restServer = rest;
			restYunServer = restYun;
			wdRestServer = wdRest;
			qrRestServer = qrRest;
			ossRestServer = ossRest;
			restPublicServer = publicRest;
			restReferralServer = referralRest;
			restFeeServer = feeRest;
			udbAuthServer = authUdb;
			udbServer = udb;
			pushServer = push;
			payServer = pay;
			commonWebServer = commonWeb;
			logServer = log;
			securityServer = security;
			hsytMedServer = hsytMed;
			imServer = im;
			gartaBexServer = gartaBex;
			nurseServer = nurse;
			gcpServer = gcp;
			creditMedicalServer = creditMedical;
			healthMonitorServer = healthMonitor;
			bmsServer = bms;
			netHosServer = netHos;
			mqttServer = mqtt;
			hosId = hosid;
		} else {
			// Falls back to the bundled XML list so the manager still gets bases, keeping the
			// hosId already read from resources.
			loadFromXml(context);
		}
	}

	/**
	 * 读取资源中的路径配置，并加载各服务器地址
	 */
	@Override
	public void init(Context context) {
		// Any exception, such as a missing resource, ends init silently. Fields not yet assigned
		// keep their earlier values, so on a first run their getters return an empty string or
		// null.
		try {
			// Path segments and ids are read before any server base is loaded, so the FullUrl
			// getters have both halves once init completes; a hosId saved in preferences then
			// replaces the resource value.
			areaId = context.getResources().getInteger(R.integer.wellebex_app_areaid);
			hosId = context.getString(R.string.wellebex_app_hosid);

			udbAuthUrl = context.getString(R.string.wellebex_app_udb_auth_url);
			udbUrl = context.getString(R.string.wellebex_app_udb_url);

			restUrl = context.getString(R.string.wellebex_app_rest_url);
			restYunUrl = context.getString(R.string.wellebex_app_rest_yun_url);
			wdRestUrl = context.getString(R.string.wellebex_app_wd_rest_url);
			qrRestUrl = context.getString(R.string.wellebex_app_qr_rest_url);
			ossRestUrl = context.getString(R.string.wellebex_app_oss_rest_url);
			referralUrl = context.getString(R.string.wellebex_app_rest_referral_url);

            payUrl = context.getString(R.string.wellebex_app_pay_url);
			commonWebUrl = context.getString(R.string.wellebex_app_common_web_url);
            securityUrl = context.getString(R.string.wellebex_app_security_url);
            hsytMed2Url = context.getString(R.string.wellebex_app_hsyt_med_2_url);
            hsytMed3Url = context.getString(R.string.wellebex_app_hsyt_med_3_url);
			imUrl = context.getResources().getString(R.string.wellebex_app_im_url);
			gartaBexUrl = context.getResources().getString(R.string.wellebex_app_js_video_url);
			nurseUrl = context.getResources().getString(R.string.wellebex_app_nurse_url);
			gcpUrl = context.getResources().getString(R.string.wellebex_app_gcp_url);
			publicGcpUrl = context.getResources().getString(R.string.wellebex_app_public_gcp_url);
			creditMedicalUrl = context.getResources().getString(R.string.wellebex_app_credit_medical_url);
			healthMonitorUrl = context.getResources().getString(R.string.wellebex_app_health_monitor_url);
			bmsUrl = context.getString(R.string.wellebex_app_bms_url);
			netHosUrl = context.getString(R.string.wellebex_app_net_hos_url);
			patNetHosUrl = context.getString(R.string.wellebex_app_pat_net_hos_url);

			// The debug flag from preferences decides where the bases come from, and
			// loadFromPreferences may itself fall back to loadFromXml.
			if (isServerDebug(context)) {
				loadFromPreferences(context);
			} else {
				loadFromXml(context);
			}
		} catch (Exception e) {
		}

	}

	/**
	 * 从配置文件加载
	 *
	 * @param context
	 * @throws Exception
	 */
	private void loadFromXml(Context context) throws Exception {
		// Walks the whole server XML once, building a base for each recognised element. Elements
		// repeated later in the file overwrite earlier ones, and bases never listed keep their
		// previous values.
		XmlResourceParser parser = context.getResources().getXml(R.xml.wellebex_hos_servers);
		try {
		int eventType = parser.getEventType();

		// 1 and 2 are XmlPullParser.END_DOCUMENT and START_TAG, so the loop runs to the end of the
		// document and inspects only start tags.
		while (eventType != 1) {
			if (eventType == 2) {
				String name = parser.getName();

				// Attribute names are looked up exactly as written here, so the XML must spell
				// them the same way.
				String protocal = parser.getAttributeValue(null, "protocal");
				String host = parser.getAttributeValue(null, "host");
				// A missing port attribute falls back to 0.
				int port = parser.getAttributeIntValue(null, "port", 0);
				String path = parser.getAttributeValue(null, "path");

				// Elements lacking protocal or host are skipped before the name is checked,
				// because buildServerUrl would throw on them. The parser must still be advanced
				// here, since continue bypasses the next() at the end of the loop.
				if (protocal == null || host == null) {
					eventType = parser.next();
					continue;
				}

				// Element names map one-to-one onto base fields, and unknown names are ignored.
				// Most names must match case exactly, while the ones compared with
				// equalsIgnoreCase accept any letter case.
				if(name.equals("restServer")){
					restServer = buildServerUrl(protocal, host, port, path);
				}else if(name.equals("restYunServer")){
					restYunServer = buildServerUrl(protocal, host, port, path);
				}else if(name.equals("wdRestServer")){
					wdRestServer = buildServerUrl(protocal, host, port, path);
				}else if(name.equals("qrRestServer")){
					qrRestServer = buildServerUrl(protocal, host, port, path);
				}else if(name.equals("ossRestServer")){
					ossRestServer = buildServerUrl(protocal, host, port, path);
				}else if(name.equals("restPublicServer")){
					restPublicServer = buildServerUrl(protocal, host, port, path);
				}else if(name.equals("restReferralServer")){
					restReferralServer = buildServerUrl(protocal, host, port, path);
				}else if(name.equals("restFeeServer")){
					restFeeServer = buildServerUrl(protocal, host, port, path);
				}else if(name.equals("udbAuthServer")){
					udbAuthServer = buildServerUrl(protocal, host, port, path);
				}else if(name.equals("udbServer")){
					udbServer = buildServerUrl(protocal, host, port, path);
				}else if(name.equals("pushServer")){
					pushServer = buildServerUrl(protocal, host, port, path);
				}else if(name.equals("payServer")){
					payServer = buildServerUrl(protocal, host, port, path);
				}else if(name.equals("commonWebServer")){
					commonWebServer = buildServerUrl(protocal, host, port, path);
				}else if(name.equals("logServer")){
					logServer = buildServerUrl(protocal, host, port, path);
				}else if(name.equals("securityServer")){
					securityServer = buildServerUrl(protocal, host, port, path);
				}else if(name.equals("hsytMedServer")){
					hsytMedServer = buildServerUrl(protocal, host, port, path);
				}else if(name.equalsIgnoreCase("imServer")){
					imServer = buildServerUrl(protocal, host, port, path);
				}else if(name.equalsIgnoreCase("nurseServer")){
					nurseServer = buildServerUrl(protocal, host, port, path);
				}else if(name.equalsIgnoreCase("gartaBexServer")){
					gartaBexServer = buildServerUrl(protocal, host, port, path);
				}else if(name.equalsIgnoreCase("gcpServer")){
					gcpServer = buildServerUrl(protocal, host, port, path);
				}else if(name.equalsIgnoreCase("creditMedicalServer")){
					creditMedicalServer = buildServerUrl(protocal, host, port, path);
				}else if(name.equals("bmsServer")){
					bmsServer = buildServerUrl(protocal, host, port, path);
				}else if(name.equalsIgnoreCase("healthMonitorServer")){
					healthMonitorServer = buildServerUrl(protocal, host, port, path);
				}else if(name.equals("netHosServer")){
					netHosServer = buildServerUrl(protocal, host, port, path);
				}else if(name.equals("mqttServer")){
					mqttServer = buildServerUrl(protocal, host, port, path);
				}
			}
			// Advancing on every event, including text and end tags, keeps the loop from spinning
			// on the same event.
			eventType = parser.next();
		}
		} finally {
			// Closed even when parsing throws; the exception then propagates up to init, which
			// swallows it.
			parser.close();
		}
	}
}
