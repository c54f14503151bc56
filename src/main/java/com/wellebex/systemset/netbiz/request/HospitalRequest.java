/*
 * Requests the department (section) and clinic lists of a hospital district, all through
 * CloudUtil.postSecure with inherited headers and security config. The three section methods send
 * the same four keys (accessFlag, hosDistId, sectTypeXh, isSpecialSect) and differ only in
 * endpoint code and language handling. getSectionsByCode posts to 100 and getSectionsWithLanguage
 * to 030, both adding a language code only when the flag is true. getSections posts to 030 and
 * always adds the language code. The two clinic methods list clinics by district (040) or search
 * them by name (044), and both parse HospitalClinicListRes.
 */
package com.wellebex.systemset.netbiz.request;

import android.content.Context;

import com.wellebex.abs.param.ParamMap;
import com.wellebex.net.callback.CommonCallBack;
import com.wellebex.net.listener.IHttpRequestListener;
import com.wellebex.net.util.CloudUtil;
import com.wellebex.systemset.netbiz.response.HospitalClinicListRes;
import com.wellebex.systemset.netbiz.response.department.HospitalSectionListRes;
import com.wellebex.systemset.utils.LanguageUtils;
import com.wellebex.udb.manager.WellebexServerManager;
import com.wellebex.udb.manager.WellebexUrlManager;
import com.wellebex.udb.request.base.BaseRequest;

/**
 * Holds only static calls; it relies on the static helpers inherited from BaseRequest, which is
 * why buildHeaders and createSecurityConfig can be called unqualified.
 */
public class HospitalRequest extends BaseRequest {

    /**
     * 获取院区下列科室信息
     *
     * @param context
     * @param hosDistId
     * @param listener
     */
    public static void getSectionsByCode(Context context, String isAccess,
                                         Long hosDistId,
                                         String sectTypeXh, String isSpecialSect,
                                         Boolean isShowPaitientLanguage, IHttpRequestListener<HospitalSectionListRes> listener) {
        // Endpoint 100 is used only here; the other two section methods post to 030 with the same
        // parameter keys.
        String url = WellebexUrlManager.buildRestUrl(WellebexServerManager.getHosIdString(), "20002", "100");
        ParamMap params = new ParamMap();
        params.put("accessFlag", isAccess);
        params.putLong("hosDistId", hosDistId);
        params.put("sectTypeXh", sectTypeXh);
        params.put("isSpecialSect", isSpecialSect);
        // The Boolean flag is unboxed by the if, so a null argument throws NullPointerException;
        // callers must pass true or false.
        if (isShowPaitientLanguage){
            params.put("language", LanguageUtils.languageCode());
        }
        // The diamond infers HospitalSectionListRes from the listener's type, matching the class
        // passed for parsing.
        CloudUtil.postSecure(url, params, buildHeaders(true), context,
                new CommonCallBack<>(listener), HospitalSectionListRes.class, createSecurityConfig());
    }

    /**
     * 获取院区下列科室信息
     *
     * @param context
     * @param hosDistId
     * @param listener
     */
    public static void getSectionsWithLanguage(Context context, String isAccess,
                                     Long hosDistId,
                                     String sectTypeXh, String isSpecialSect, Boolean isShowPaitientLanguage, IHttpRequestListener<HospitalSectionListRes> listener) {
        // Shares endpoint 030 and its keys with getSections; calling this with the flag true sends
        // exactly what getSections sends.
        String url = WellebexUrlManager.buildRestUrl(WellebexServerManager.getHosIdString(), "20002", "030");
        ParamMap params = new ParamMap();
        params.put("accessFlag", isAccess);
        params.putLong("hosDistId", hosDistId);
        params.put("sectTypeXh", sectTypeXh);
        params.put("isSpecialSect", isSpecialSect);
        if (isShowPaitientLanguage){
            params.put("language", LanguageUtils.languageCode());
        }
        CloudUtil.postSecure(url, params, buildHeaders(true), context,
                new CommonCallBack<>(listener), HospitalSectionListRes.class, createSecurityConfig());
    }

    /**
     * 获取院区下列科室信息
     *
     * @param context
     * @param hosDistId
     * @param listener
     */
    public static void getSections(Context context, String isAccess,
                                 Long hosDistId,
                                 String sectTypeXh, String isSpecialSect,
                                 IHttpRequestListener<HospitalSectionListRes> listener) {
        String url = WellebexUrlManager.buildRestUrl(WellebexServerManager.getHosIdString(), "20002", "030");
        ParamMap params = new ParamMap();
        params.put("accessFlag", isAccess);
        params.putLong("hosDistId", hosDistId);
        params.put("sectTypeXh", sectTypeXh);
        params.put("isSpecialSect", isSpecialSect);
        // The language code is always added here, so this method cannot ask endpoint 030 for
        // sections without a language.
        params.put("language", LanguageUtils.languageCode());
        CloudUtil.postSecure(url, params, buildHeaders(true), context,
                new CommonCallBack<>(listener), HospitalSectionListRes.class, createSecurityConfig());
    }

    /**
     * 按照医院id，查询诊室
     *
     * @param context
     * @param isAccess    是否为接入科室
     * @param hosDistId   医院ID
     * @param listener
     */
    public static void getClinicsByHospital(final Context context, String isAccess,
                                            String hosDistId,
                                            IHttpRequestListener<HospitalClinicListRes> listener) {
        // The district id is a String put with put here, whereas searchClinics takes a Long and
        // uses putLong. The access flag key is isAccess here, not the accessFlag used by the
        // section calls.
        String url = WellebexUrlManager.buildRestUrl(WellebexServerManager.getHosIdString(), "20002", "040");

        ParamMap params = new ParamMap();
        params.put("isAccess", isAccess);
        params.put("hosDistId", hosDistId);
        // The language code is always sent for the district listing.
        params.put("language", LanguageUtils.languageCode());
        CloudUtil.postSecure(url, params, BaseRequest.buildHeaders(true), context, new CommonCallBack<HospitalClinicListRes>(
                listener), HospitalClinicListRes.class, createSecurityConfig());
    }

    /**
     * 搜索诊室
     *
     * @param context
     * @param deptName  诊室名称
     * @param isAccess  是否为接入科室
     * @param listener
     */
    public static void searchClinics(final Context context,Long hosDistId,
            String deptName, String isAccess,
            IHttpRequestListener<HospitalClinicListRes> listener)
    {
        // The search endpoint (044) receives no language parameter, unlike the district listing at
        // 040.
        String url = WellebexUrlManager.buildRestUrl(WellebexServerManager.getHosIdString(), "20002",
                "044");

        ParamMap params = new ParamMap();
        params.putLong("hosDistId", hosDistId);
        params.put("deptName", deptName);
        params.put("isAccess", isAccess);

        // Parses the same HospitalClinicListRes as getClinicsByHospital, so one listener type can
        // handle both the full list and search results.
        CloudUtil.postSecure(url, params, BaseRequest.buildHeaders(true), context,
                new CommonCallBack<HospitalClinicListRes>(listener), HospitalClinicListRes.class,
                createSecurityConfig());
    }
}
