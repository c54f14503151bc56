/*
 * Sends doctor queries to the server. Each static method builds a REST URL from a fixed service
 * code, an endpoint code and the hospital id current in WellebexServerManager. It then fills a
 * ParamMap and passes it to CloudUtil with headers from BaseRequest.buildHeaders(true) and a
 * CommonCallBack wrapping the caller's listener. Five methods use postSecure with
 * createSecurityConfig(); getMyDoctors uses a plain get with no body. The class keeps no state of
 * its own, so the only shared input is the hospital id read from the server manager on each call.
 */
package com.wellebex.systemset.netbiz.request;

import android.content.Context;

import com.wellebex.abs.param.ParamMap;
import com.wellebex.net.callback.CommonCallBack;
import com.wellebex.net.listener.IHttpRequestListener;
import com.wellebex.net.util.CloudUtil;
import com.wellebex.systemset.netbiz.response.MyDortorRes;
import com.wellebex.systemset.netbiz.response.doctor.SpecilDoctorRes;
import com.wellebex.udb.manager.WellebexServerManager;
import com.wellebex.udb.manager.WellebexUrlManager;
import com.wellebex.udb.request.base.BaseRequest;

/**
 * 医生相关
 */
public class DoctorRequest extends BaseRequest {

    /**
     * 按照科室或者大类 获取医生列表
     * 
     * @param context
     * @param sectId
     * @param listener
     */
    public static void searchDoctors(final Context context, Long hosDistId, Long sectId, String deptName,
                                String docName, Integer isExpert, Integer hasShift, String schDate, IHttpRequestListener<MyDortorRes> listener) {
        // The URL embeds the hospital id held by WellebexServerManager when the call is made, so
        // results belong to whichever hospital is current at that moment.
        String url = WellebexUrlManager.buildRestUrl(WellebexServerManager.getHosIdString(), "20002", "060");

        // Every filter is put whether or not the caller supplied it. The boxed numeric filters go
        // through putLong and putInteger, and the text filters through put.
        ParamMap params = new ParamMap();
        params.putLong("hosDistId", hosDistId);
        params.putLong("sectId", sectId);
        params.put("deptId", deptName);
        params.put("docName", docName);
        params.putInteger("isExpert", isExpert);
        params.putInteger("hasShift", hasShift);
        params.put("schDate", schDate);

        // The response is parsed as MyDortorRes, the same type used by getDoctorsBySubject,
        // getDoctorsByType, getDoctorDetail and getMyDoctors, so one listener type serves both the
        // list calls and the detail call.
        CloudUtil.postSecure(url, params, BaseRequest.buildHeaders(true), context, new CommonCallBack<MyDortorRes>
                (listener), MyDortorRes.class, createSecurityConfig());
    }

    /**
     * 获取专科植入
     * @param docId 医生id
     * @param hosDistId 医院id
     * @param listener
     */
    public static void getSpecialDoctors(final Context context, String docId, Long hosDistId, IHttpRequestListener<SpecilDoctorRes> listener) {
        // Endpoint 067 in service 20002 is the only call here that parses SpecilDoctorRes instead
        // of MyDortorRes.
        String url = WellebexUrlManager.buildRestUrl(WellebexServerManager.getHosIdString(), "20002", "067");

        ParamMap params = new ParamMap();
        params.put("docId", docId); //医生id
        params.putLong("hosDistId", hosDistId);
        CloudUtil.postSecure(url, params, BaseRequest.buildHeaders(true), context, new CommonCallBack<SpecilDoctorRes>(
                listener), SpecilDoctorRes.class, createSecurityConfig());
    }

    /**
     * 根据专科查询其下的医生
     * @param subjectId 专科编号
     * @param hosDistId 医院id
     * @param listener
     */
    public static void getDoctorsBySubject(final Context context, String subjectId, Long hosDistId, IHttpRequestListener<MyDortorRes> listener) {
        // Endpoint 066 takes the subject id as a string and scopes it with the hospital district
        // as a Long.
        String url = WellebexUrlManager.buildRestUrl(WellebexServerManager.getHosIdString(), "20002", "066");

        ParamMap params = new ParamMap();
        params.put("subjectId", subjectId); //专科编号
        params.putLong("hosDistId", hosDistId);
        CloudUtil.postSecure(url, params, BaseRequest.buildHeaders(true), context, new CommonCallBack<MyDortorRes>(
                listener), MyDortorRes.class, createSecurityConfig());
    }

    /**
     * 根据编号和类型 获取医生列表
     * 
     * @param context
     * @param sectId
     * @param type 类型
     * @param listener
     */
    public static void getDoctorsByType(final Context context,String sectId, String type, IHttpRequestListener<MyDortorRes> listener)
    {
        // Only two string parameters are sent and there is no hospital district, so the scope
        // comes from the hospital id embedded in the URL.
        String url = WellebexUrlManager.buildRestUrl(WellebexServerManager.getHosIdString(), "20002", "061");

        ParamMap params = new ParamMap();
        params.put("docId", sectId);
        params.put("type", type);

        CloudUtil.postSecure(url, params, BaseRequest.buildHeaders(true), context, new CommonCallBack<MyDortorRes>(
                listener), MyDortorRes.class, createSecurityConfig());
    }

    /**
     * 获取医生详情
     * 
     * @param context
     * @param docId
     * @param listener
     */
    public static void getDoctorDetail(final Context context,String docId, IHttpRequestListener<MyDortorRes> listener)
    {
        // Unlike the other lookups, the detail call sits under service 20001 (endpoint 031) rather
        // than 20002.
        String url = WellebexUrlManager.buildRestUrl(WellebexServerManager.getHosIdString(), "20001", "031");

        ParamMap params = new ParamMap();
        // The hospital id is sent in the body as well as in the URL. Both come from separate
        // getHosIdString() calls, so they agree unless the current hospital changes between these
        // two lines.
        params.put("hosId", WellebexServerManager.getHosIdString());
        params.put("docId", docId);

        CloudUtil.postSecure(url, params, BaseRequest.buildHeaders(true), context, new CommonCallBack<MyDortorRes>(
                listener), MyDortorRes.class, createSecurityConfig());
    }

    /**
     * 获取我的医生列表
     * 
     * @param context
     * @param listener
     */
    public static void getMyDoctors(final Context context,  IHttpRequestListener<MyDortorRes> listener)
    {
        // Uses no ParamMap and no security config. The request is identified only by the URL
        // (20001/030) and the headers.
        String url = WellebexUrlManager.buildRestUrl(WellebexServerManager.getHosIdString(), "20001", "030");
        CloudUtil.get(url, BaseRequest.buildHeaders(true), context, new CommonCallBack<MyDortorRes>(listener),
                MyDortorRes.class);
    }
}
