/*
 * Sends two clinic report calls to service 20017: action 000 from fetchClinicReport and action 001
 * from submitClinicReport. Each call builds its URL from the current hospital id, fills a ParamMap
 * and posts it with secure headers and the security config. CommonCallBack then parses the reply
 * into the named response class and hands it to the listener.
 */
package com.wellebex.systemset.netbiz.request;

import android.content.Context;

import com.wellebex.abs.param.ParamMap;
import com.wellebex.net.callback.CommonCallBack;
import com.wellebex.net.listener.IHttpRequestListener;
import com.wellebex.net.util.CloudUtil;
import com.wellebex.systemset.netbiz.response.ClinicReportRes;
import com.wellebex.systemset.netbiz.response.ClinicReportSubmitRes;
import com.wellebex.udb.manager.WellebexServerManager;
import com.wellebex.udb.manager.WellebexUrlManager;
import com.wellebex.udb.request.base.BaseRequest;

public class ClinicReportRequest extends BaseRequest {
    /**
     * patId is added with putLong while every other argument goes in with put. Both report calls
     * send the same accessPatId, patName, phoneNo and cardNo keys.
     */
    public static void fetchClinicReport(Context context, String reportType, String regId, String regType, Long patId,
                                         String accessPatId, String patName, String phoneNo, String cardNo,
                                         IHttpRequestListener<ClinicReportRes> listener) {
        String url = WellebexUrlManager.buildRestUrl(WellebexServerManager.getHosIdString(),
                "20017", "000");
        ParamMap params = new ParamMap();
        params.put("reportType",reportType);
        params.put("regId",regId);
        params.put("regType",regType);
        params.putLong("patId",patId);
        params.put("accessPatId",accessPatId);
        params.put("patName",patName);
        params.put("phoneNo",phoneNo);
        params.put("cardNo",cardNo);
        CloudUtil.postSecure(url, params, BaseRequest.buildHeaders(true),
                context, new CommonCallBack<ClinicReportRes>(listener), ClinicReportRes.class,
                BaseRequest.createSecurityConfig());
    }

    /**
     * reportAdmNoLists is sent as one string with no splitting or checking here, so the caller
     * must format it as the server expects.
     */
    public static void submitClinicReport(Context context, String reportAdmNoLists,
                                         String accessPatId, String patName, String phoneNo, String cardNo,
                                         IHttpRequestListener<ClinicReportSubmitRes> listener) {
        String url = WellebexUrlManager.buildRestUrl(WellebexServerManager.getHosIdString(),
                "20017", "001");
        ParamMap params = new ParamMap();
        params.put("reportAdmNoLists",reportAdmNoLists);
        params.put("accessPatId",accessPatId);
        params.put("patName",patName);
        params.put("phoneNo",phoneNo);
        params.put("cardNo",cardNo);
        CloudUtil.postSecure(url, params, BaseRequest.buildHeaders(true),
                context, new CommonCallBack<ClinicReportSubmitRes>(listener), ClinicReportSubmitRes.class,
                BaseRequest.createSecurityConfig());
    }
}
