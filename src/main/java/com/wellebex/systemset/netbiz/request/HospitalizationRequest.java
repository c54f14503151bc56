/*
 * Drives the inpatient authentication flow through three postSecure calls on service 20036. The
 * endpoint codes come from DictCodes.CODE_001, CODE_002 and CODE_003. The first two look up an
 * existing inpatient authentication, either by patient alone or by patient plus ipBook and
 * admReason, and both parse ElectronicHospitalizationRes. The third submits an authentication
 * using a medical number and admission date and parses AuthHospitlRes. Every call embeds the
 * current hospital id in the URL and the patient id in the body.
 */
package com.wellebex.systemset.netbiz.request;

import android.content.Context;

import com.wellebex.abs.param.ParamMap;
import com.wellebex.bridge.constants.DictCodes;
import com.wellebex.net.callback.CommonCallBack;
import com.wellebex.net.listener.IHttpRequestListener;
import com.wellebex.net.util.CloudUtil;
import com.wellebex.systemset.netbiz.response.hospitalization.AuthHospitlRes;
import com.wellebex.systemset.netbiz.response.hospitalization.ElectronicHospitalizationRes;
import com.wellebex.udb.manager.WellebexServerManager;
import com.wellebex.udb.manager.WellebexUrlManager;
import com.wellebex.udb.request.base.BaseRequest;

/**
 * 住院流程 请求类
 */
public class HospitalizationRequest extends BaseRequest {

    /**
     * 根据患者查询住院认证
     * @param mContext 上下文
     * @param patId
     * @param listener
     */
    public static void getHospitalizationByPatient(Context mContext, Long patId, IHttpRequestListener<ElectronicHospitalizationRes> listener) {
        // Only the patient id is sent, so the server decides which of that patient's admissions to
        // return.
        String url = WellebexUrlManager.buildRestUrl(WellebexServerManager.getHosIdString(), "20036", DictCodes.CODE_001);
        ParamMap params = new ParamMap();
        params.putLong("patId", patId);
        CloudUtil.postSecure(url, params, BaseRequest.buildHeaders(true), mContext, new CommonCallBack<>(listener), ElectronicHospitalizationRes.class, createSecurityConfig());
    }

	/**
	 * 根据ipBook、admReason查询住院认证
	 * @param mContext 上下文
	 * @param patId 患者编号
	 * @param ipBook 住院号
	 * @param admReason 门诊住院标识
	 * @param listener
	 */
    public static void getAdmissionInfo(Context mContext, Long patId, String ipBook, String admReason, IHttpRequestListener<ElectronicHospitalizationRes> listener) {
        // Narrows the lookup of CODE_001 by adding the ipBook number and the admReason flag to the
        // same patient id.
        String url = WellebexUrlManager.buildRestUrl(WellebexServerManager.getHosIdString(), "20036", DictCodes.CODE_002);
        ParamMap params = new ParamMap();
        params.putLong("patId", patId);
        params.put("ipBook", ipBook);
        params.put("admReason", admReason);
        CloudUtil.postSecure(url, params, BaseRequest.buildHeaders(true), mContext, new CommonCallBack<>(listener), ElectronicHospitalizationRes.class, createSecurityConfig());
    }

	/**
	 * 认证住院
	 * @param mContext 上下文
	 * @param patId 患者编号
	 * @param medicalNo 住院号
	 * @param inHospDate 入院日期
	 * @param listener
	 */
    public static void getAuthHospitalization(Context mContext, Long patId, String medicalNo, String inHospDate, IHttpRequestListener<AuthHospitlRes> listener) {
        // The medical number and admission date are sent as given strings; no format check is made
        // on inHospDate before posting.
        String url = WellebexUrlManager.buildRestUrl(WellebexServerManager.getHosIdString(), "20036", DictCodes.CODE_003);
        ParamMap params = new ParamMap();
        params.putLong("patId", patId);
        params.put("medicalNo", medicalNo);
        params.put("inHospDate", inHospDate);
        CloudUtil.postSecure(url, params, buildHeaders(true), mContext, new CommonCallBack<>(listener), AuthHospitlRes.class,createSecurityConfig());
    }
}
