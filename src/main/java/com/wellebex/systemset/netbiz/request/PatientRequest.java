/*
 * Sends patient archive requests: fetching card types, fetching case history, and submitting,
 * checking or registering a patient archive. Every call builds its URL from the current hospital
 * id plus a service and an action code and posts with secure headers and the security config.
 * CommonCallBack parses each reply into the given response class for the listener. The submit,
 * check and register calls read their patient fields from the ArchiveSubmitEntity that
 * DictDbHelper stores under accessPatId, so that record must be saved before any of them runs.
 */
package com.wellebex.systemset.netbiz.request;

import android.content.Context;

import com.wellebex.abs.param.ParamMap;
import com.wellebex.base.util.PreferenceUtils;
import com.wellebex.net.callback.CommonCallBack;
import com.wellebex.net.listener.IHttpRequestListener;
import com.wellebex.net.listener.IHttpRequestTimeListener;
import com.wellebex.net.util.CloudUtil;
import com.wellebex.systemset.netbiz.response.ArchiveSubmitEntity;
import com.wellebex.systemset.netbiz.response.PatientCheckRes;
import com.wellebex.systemset.netbiz.response.SubmitRes;
import com.wellebex.systemset.netbiz.response.patient.ResourceListRes;
import com.wellebex.systemset.utils.DictDbHelper;
import com.wellebex.udb.manager.WellebexServerManager;
import com.wellebex.udb.manager.WellebexUrlManager;
import com.wellebex.udb.request.base.BaseRequest;

/**
 * Extends BaseRequest, which supplies buildHeaders and createSecurityConfig; every call here
 * passes true to buildHeaders.
 */
public class PatientRequest extends BaseRequest {

    //服务代号
    private static final String PATIENT_SERVICE_CODE = "20018";

    //动作代号
    private static final String DEFAULT_ACTION_CODE = "000";
    private static final String NEXT_ACTION_CODE = "001";
    /**
     * Action 002 is used only by submitArchive, on service 20018.
     */
    private static final String SUBMIT_ACTION_CODE = "002";

    /**
     * 获取可用卡类别列表
     */
    public static void fetchResourceList(Context context,
                                         IHttpRequestListener<ResourceListRes> listener) {

        // Service 20018, action 000. This is the only call here sent with postSecure and no
        // parameters.
        String url = WellebexUrlManager.buildRestUrl(WellebexServerManager.getHosIdString(),
                PATIENT_SERVICE_CODE, DEFAULT_ACTION_CODE);
        // The reply is parsed into ResourceListRes before it reaches the listener.
        CloudUtil.postSecure(url, BaseRequest.buildHeaders(true),
                context, new CommonCallBack<ResourceListRes>(listener), ResourceListRes.class,
                BaseRequest.createSecurityConfig());
    }

    /**
     * 获取病历手册列表
     */
    public static void fetchCaseHistory(Context context,
                                         IHttpRequestListener<Object> listener) {

        // Uses service 20009 rather than 20018, with type "case_history" as the only parameter.
        // The reply is parsed as a plain Object, so callers receive it untyped.
        String url = WellebexUrlManager.buildRestUrl(WellebexServerManager.getHosIdString(),
                "20009", DEFAULT_ACTION_CODE);
        ParamMap params = new ParamMap();
        params.put("type", "case_history");
        CloudUtil.postSecure(url, params, BaseRequest.buildHeaders(true),
                context, new CommonCallBack<Object>(listener), Object.class,
                BaseRequest.createSecurityConfig());
    }

    /**
     * 创建就诊人（基础档案）
     */
    @Deprecated
    public static void submitArchive(Context context, String accessPatId,
                                     IHttpRequestListener<SubmitRes> listener) {

        String url = WellebexUrlManager.buildRestUrl(WellebexServerManager.getHosIdString(),
                PATIENT_SERVICE_CODE, SUBMIT_ACTION_CODE);
        // The stored record is used without a null check. If no record exists for accessPatId, a
        // NullPointerException is thrown before any request is sent.
        ArchiveSubmitEntity entity = DictDbHelper.findArchiveSubmitByAccessPatId(accessPatId);
        ParamMap params = new ParamMap();
        // accessPatId is sent from the stored record rather than from the argument; only
        // submitArchive sends this key.
        params.put("accessPatId", entity.getAccessPatId());
        params.put("patName", entity.getPatName());
        params.put("phoneNo", entity.getPhoneNo());
        params.put("cardNo", entity.getCardNo());
        params.put("sex", entity.getSex());
        params.put("birthDay", entity.getBirthDay());
        params.put("marital", entity.getMarital());
        params.put("nation", entity.getNation());
        params.put("country", entity.getCountry());
        params.put("homePlace", entity.getHomePlace());
        params.put("countryBirth", entity.getCountryBirth());
        params.put("provinceBirth", entity.getProvinceBirth());
        params.put("cityBirth", entity.getCityBirth());
        params.put("areaBirth", entity.getAreaBirth());
        // addressBirth is sent only here; checkPatient and registerPatient do not include it.
        params.put("addressBirth", entity.getAddressBirth());
        params.put("countryCurrent", entity.getCountryCurrent());
        params.put("provinceCurrent", entity.getProvinceCurrent());
        params.put("cityCurrent", entity.getCityCurrent());
        params.put("areaCurrent", entity.getAreaCurrent());
        params.put("addressCurrent", entity.getAddressCurrent());
        params.put("zipCurrent", entity.getZipCurrent());
        params.put("countryHouse", entity.getCountryHouse());
        params.put("provinceHouse", entity.getProvinceHouse());
        params.put("cityHouse", entity.getCityHouse());
        params.put("areaHouse", entity.getAreaHouse());
        params.put("addressHouse", entity.getAddressHouse());
        params.put("zipHouse", entity.getZipHouse());
        params.put("vocation", entity.getVocation());
        // This call uses the key "Company" with a capital C, while checkPatient and
        // registerPatient use "company".
        params.put("Company", entity.getCompany());
        params.put("telOffice", entity.getTelOffice());
        params.put("companyZip", entity.getCompanyZip());
        params.put("foreignName", entity.getForeignName());
        // Here the record's relation goes under "relation". The other two calls send it as
        // "foreignRelation" and use "relation" for their method argument.
        params.put("relation", entity.getRelation());
        params.put("foreignAddress", entity.getForeignAddress());
        params.put("foreignPhone", entity.getForeignPhone());
        // patType and cardType come from shared preferences, not from the record, so they hold
        // whatever was last saved under those keys.
        params.put("patType", PreferenceUtils.getString("patType"));
        params.put("cardType", PreferenceUtils.getString("cardType"));
        CloudUtil.postSecure(url, params, BaseRequest.buildHeaders(true),
                context, new CommonCallBack<SubmitRes>(listener), SubmitRes.class,
                BaseRequest.createSecurityConfig());
    }

    /**
     * 校验基础档案
     */
    public static void checkPatient(Context context, String crtType, String vcode, String accessPatId,
                                    String medicalInsurance, Integer relation,
                                    IHttpRequestTimeListener<PatientCheckRes> listener) {

        // Service 20004, action 032. registerPatient uses action 031 on the same service and sends
        // the same patient fields, but without crtType or vcode.
        String url = WellebexUrlManager.buildRestUrl(WellebexServerManager.getHosIdString(),
                "20004", "032");
        // As in submitArchive, a missing record throws before the request is built.
        ArchiveSubmitEntity entity = DictDbHelper.findArchiveSubmitByAccessPatId(accessPatId);
        ParamMap params = new ParamMap();
        params.put("crtType", crtType);
        // crtType and vcode are passed through unchanged; this method makes no checks on them.
        params.put("vcode", vcode);
        params.put("patName", entity.getPatName());
        params.put("phoneNo", entity.getPhoneNo());
        params.put("cardNo", entity.getCardNo());
        // medicalInsurance and relation come from the arguments, not the stored record; relation
        // is added with putInteger.
        params.put("medicalInsurance", medicalInsurance);
        params.putInteger("relation", relation);
        params.put("sex", entity.getSex());
        params.put("birthDay", entity.getBirthDay());
        params.put("marital", entity.getMarital());
        params.put("nation", entity.getNation());
        params.put("country", entity.getCountry());
        params.put("homePlace", entity.getHomePlace());
        params.put("countryBirth", entity.getCountryBirth());
        params.put("provinceBirth", entity.getProvinceBirth());
        params.put("cityBirth", entity.getCityBirth());
        params.put("areaBirth", entity.getAreaBirth());
        params.put("countryCurrent", entity.getCountryCurrent());
        params.put("provinceCurrent", entity.getProvinceCurrent());
        params.put("cityCurrent", entity.getCityCurrent());
        params.put("areaCurrent", entity.getAreaCurrent());
        params.put("addressCurrent", entity.getAddressCurrent());
        params.put("zipCurrent", entity.getZipCurrent());
        params.put("countryHouse", entity.getCountryHouse());
        params.put("provinceHouse", entity.getProvinceHouse());
        params.put("cityHouse", entity.getCityHouse());
        params.put("areaHouse", entity.getAreaHouse());
        params.put("addressHouse", entity.getAddressHouse());
        params.put("zipHouse", entity.getZipHouse());
        params.put("vocation", entity.getVocation());
        params.put("company", entity.getCompany());
        params.put("telOffice", entity.getTelOffice());
        params.put("companyZip", entity.getCompanyZip());
        params.put("foreignName", entity.getForeignName());
        // The record's own relation field is sent as foreignRelation, separate from the relation
        // argument above.
        params.put("foreignRelation", entity.getRelation());
        params.put("foreignAddress", entity.getForeignAddress());
        params.put("foreignPhone", entity.getForeignPhone());
        // The listener here is an IHttpRequestTimeListener, wrapped by CommonCallBack the same way
        // as the plain listeners elsewhere; the reply parses into PatientCheckRes.
        CloudUtil.postSecure(url, params, BaseRequest.buildHeaders(true),
                context, new CommonCallBack<PatientCheckRes>(listener), PatientCheckRes.class,
                BaseRequest.createSecurityConfig());
    }

    /**
     * 注册就诊人档案
     */
    public static void registerPatient(Context context, String accessPatId,
                                       String medicalInsurance, Integer relation,
                                       IHttpRequestTimeListener<String> listener) {

        // Service 20004, action 031. It posts the same archive fields as checkPatient apart from
        // crtType and vcode.
        String url = WellebexUrlManager.buildRestUrl(WellebexServerManager.getHosIdString(),
                "20004", "031");
        // Needs the stored record for accessPatId, like the other archive calls.
        ArchiveSubmitEntity entity = DictDbHelper.findArchiveSubmitByAccessPatId(accessPatId);
        ParamMap params = new ParamMap();
        params.put("patName", entity.getPatName());
        params.put("phoneNo", entity.getPhoneNo());
        params.put("cardNo", entity.getCardNo());
        params.put("medicalInsurance", medicalInsurance);
        params.putInteger("relation", relation);
        params.put("sex", entity.getSex());
        params.put("birthDay", entity.getBirthDay());
        params.put("marital", entity.getMarital());
        params.put("nation", entity.getNation());
        params.put("country", entity.getCountry());
        params.put("homePlace", entity.getHomePlace());
        params.put("countryBirth", entity.getCountryBirth());
        params.put("provinceBirth", entity.getProvinceBirth());
        params.put("cityBirth", entity.getCityBirth());
        params.put("areaBirth", entity.getAreaBirth());
        params.put("countryCurrent", entity.getCountryCurrent());
        params.put("provinceCurrent", entity.getProvinceCurrent());
        params.put("cityCurrent", entity.getCityCurrent());
        params.put("areaCurrent", entity.getAreaCurrent());
        params.put("addressCurrent", entity.getAddressCurrent());
        params.put("zipCurrent", entity.getZipCurrent());
        params.put("countryHouse", entity.getCountryHouse());
        params.put("provinceHouse", entity.getProvinceHouse());
        params.put("cityHouse", entity.getCityHouse());
        params.put("areaHouse", entity.getAreaHouse());
        params.put("addressHouse", entity.getAddressHouse());
        params.put("zipHouse", entity.getZipHouse());
        params.put("vocation", entity.getVocation());
        params.put("company", entity.getCompany());
        params.put("telOffice", entity.getTelOffice());
        params.put("companyZip", entity.getCompanyZip());
        params.put("foreignName", entity.getForeignName());
        params.put("foreignRelation", entity.getRelation());
        params.put("foreignAddress", entity.getForeignAddress());
        params.put("foreignPhone", entity.getForeignPhone());
        // The response class is String, so the listener receives a String result rather than a
        // typed object.
        CloudUtil.postSecure(url, params, BaseRequest.buildHeaders(true),
                context, new CommonCallBack<String>(listener), String.class,
                BaseRequest.createSecurityConfig());
    }
}
