/*
 * Static helpers that each post one patient or patient-card request and report the result only
 * through the caller's listener, since every method returns void. Each method takes the same three
 * steps: build a REST URL from the current hospital id, the fixed code "20004" and a per-method
 * code, fill a ParamMap with its arguments, then hand everything to CloudUtil.postSecure together
 * with buildHeaders(true), createSecurityConfig() and the listener wrapped in a CommonCallBack.
 * The class declares no fields, so the methods share no state here and may be called in any order.
 */
package app.patient;

import android.content.Context;

import com.wellebex.abs.param.ParamMap;
import com.wellebex.net.callback.CommonCallBack;
import com.wellebex.net.listener.IHttpRequestListener;
import com.wellebex.net.listener.IHttpRequestTimeListener;
import com.wellebex.net.util.CloudUtil;
import com.wellebex.patient.netbiz.response.PatientAddRes;
import com.wellebex.patient.netbiz.response.PatientAddTransactRes;
import com.wellebex.patient.netbiz.response.PatientAddTypeRes;
import com.wellebex.patient.netbiz.response.PatientCardAddRes;
import com.wellebex.patient.netbiz.response.PatientCardAuthRes;
import com.wellebex.patient.netbiz.response.PatientCardListRes;
import com.wellebex.patient.netbiz.response.PatientDetailRes;
import com.wellebex.patient.netbiz.response.PatientHisUpdateRes;
import com.wellebex.patient.netbiz.response.PatientTransactRes;
import com.wellebex.udb.manager.WellebexServerManager;
import com.wellebex.udb.manager.WellebexUrlManager;
import com.wellebex.udb.request.base.BaseRequest;

/**
 *  就诊人相关接口请求(作废)
 */
@Deprecated
public class PatientRequests extends BaseRequest {

    /**
     * 获取就诊卡列表
     *
     * @param context
     * @param patId 就诊人id
     * @param listener 回调
     */
    @Deprecated
    public static void getPatientCardList(Context context, String patId, IHttpRequestListener<PatientCardListRes> listener) {
        // The hospital id is read on every call, so a change made through the server manager
        // applies to the next request; the last code, "010" here, is what sets this endpoint apart
        // from the 13 others, which all share "20004" and each use a different code.
        String url = WellebexUrlManager.buildRestUrl(WellebexServerManager.getHosIdString(), "20004", "010");
        // A fresh ParamMap is built per call, so parameters of separate requests never share a
        // map.
        ParamMap paramMap = new ParamMap();
        // Only patId is sent; no method in this class checks its arguments, so a null patId goes
        // to ParamMap as given.
        paramMap.put("patId", patId);

        // buildHeaders(true) and createSecurityConfig() are inherited helpers called anew for each
        // request; PatientCardListRes.class is the response type, matching the listener's type
        // parameter.
        CloudUtil.postSecure(url, paramMap, buildHeaders(true),
                context, new CommonCallBack<>(listener), PatientCardListRes.class,
                createSecurityConfig());
    }

    /**
     * 根据就诊人id查看详情
     *
     * @param context
     * @param patId 就诊人id
     * @param listener 回调
     */
    @Deprecated
    public static void getPatientDetail(Context context, String patId, IHttpRequestListener<PatientDetailRes> listener) {
        // Same steps as getPatientCardList with code "006"; patId is again the only parameter and
        // the result type is PatientDetailRes.
        String url = WellebexUrlManager.buildRestUrl(WellebexServerManager.getHosIdString(), "20004", "006");
        ParamMap paramMap = new ParamMap();
        paramMap.put("patId", patId);
        CloudUtil.postSecure(url, paramMap, buildHeaders(true),
                context, new CommonCallBack<>(listener), PatientDetailRes.class,
                createSecurityConfig());
    }

    /**
     * 就诊人迁移
     *
     * @param context
     * @param patId 就诊人id
     * @param patientName 姓名
     * @param cardNo 证件号码
     * @param phoneNo 手机号
     * @param medicalInsurance 医保卡卡号
     * @param vcode 验证码
     * @param crtType
     * @param listener 回调
     */
    @Deprecated
    public static void transactPatient(Context context, String patId,
                                       String patientName, String cardNo, String phoneNo
                                        , String medicalInsurance, String vcode
                                        , String crtType, IHttpRequestListener<PatientTransactRes> listener) {
        // Code "021"; seven fields are posted, among them crtType, which no other method here
        // sends, and vcode, which only authPatientCard also sends.
        String url = WellebexUrlManager.buildRestUrl(WellebexServerManager.getHosIdString(), "20004", "021");
        ParamMap paramMap = new ParamMap();

        paramMap.put("patId", patId);
        paramMap.put("patientName", patientName);
        paramMap.put("cardNo", cardNo);
        paramMap.put("phoneNo", phoneNo);
        paramMap.put("medicalInsurance", medicalInsurance);
        paramMap.put("vcode", vcode);
        paramMap.put("crtType", crtType);

        CloudUtil.postSecure(url, paramMap, buildHeaders(true),
                context, new CommonCallBack<>(listener), PatientTransactRes.class,
                createSecurityConfig());
    }

    /**
     * 就诊人更新
     *
     * @param context
     * @param patId 就诊人id
     * @param patientName 姓名
     * @param medicalInsurance 医保卡卡号
     * @param sex 性别
     * @param cardNo 证件号码
     * @param phoneNo 手机号
     * @param listener 回调
     */
    @Deprecated
    public static void updatePatient(Context context, String patId
                                 , String patientName, String medicalInsurance
                                 , Integer sex, String cardNo
                                 , String phoneNo, IHttpRequestListener<Boolean> listener) {
        String url = WellebexUrlManager.buildRestUrl(WellebexServerManager.getHosIdString(), "20004", "022");
        ParamMap paramMap = new ParamMap();

        paramMap.put("patId", patId);
        paramMap.put("patientName", patientName);
        paramMap.put("medicalInsurance", medicalInsurance);
        // sex is an Integer, so it goes through putInteger instead of put; the same split is used
        // for hosPatCardType, relation and validateType in other methods.
        paramMap.putInteger("sex", sex);
        paramMap.put("cardNo", cardNo);
        paramMap.put("phoneNo", phoneNo);

        // The response class passed here is null while the listener is typed Boolean;
        // checkPatient, also typed Boolean, passes Boolean.class instead.
        CloudUtil.postSecure(url, paramMap, buildHeaders(true),
                context, new CommonCallBack<>(listener), null,
                createSecurityConfig());
    }

    /**
     * 认证就诊卡
     *
     * @param context
     * @param patId 就诊人id
     * @param phoneNo 手机号
     * @param vcode 验证码
     * @param hosPatCardType 就诊卡类型
     * @param hosPatCardNo 就诊卡号
     * @param listener 回调
     */
    @Deprecated
    public static void authPatientCard(Context context, String patId
                                       , String phoneNo, String vcode, Integer hosPatCardType
                                       , String hosPatCardNo, IHttpRequestListener<PatientCardAuthRes> listener) {
        // Code "002"; hosPatCardType is the only Integer field here and is added with putInteger.
        String url = WellebexUrlManager.buildRestUrl(WellebexServerManager.getHosIdString(), "20004", "002");
        ParamMap paramMap = new ParamMap();

        paramMap.put("patId", patId);
        paramMap.put("phoneNo", phoneNo);
        paramMap.put("vcode", vcode);
        paramMap.putInteger("hosPatCardType", hosPatCardType);
        paramMap.put("hosPatCardNo", hosPatCardNo);

        CloudUtil.postSecure(url, paramMap, buildHeaders(true),
                context, new CommonCallBack<>(listener), PatientCardAuthRes.class,
                createSecurityConfig());
    }

    /**
     * 就诊人His信息更新
     *
     * @param context
     * @param patId 就诊人id
     * @param listener 回调
     */
    @Deprecated
    public static void updatePatientHisInfo(Context context, String patId, IHttpRequestListener<PatientHisUpdateRes> listener) {
        // Code "004"; only patId is posted, with PatientHisUpdateRes as the response type.
        String url = WellebexUrlManager.buildRestUrl(WellebexServerManager.getHosIdString(), "20004", "004");
        ParamMap paramMap = new ParamMap();

        paramMap.put("patId", patId);

        CloudUtil.postSecure(url, paramMap, buildHeaders(true),
                context, new CommonCallBack<>(listener), PatientHisUpdateRes.class,
                createSecurityConfig());
    }

    /**
     * 就诊人检查
     *
     * @param context
     * @param patId 就诊人id
     * @param listener 回调
     */
    @Deprecated
    public static void checkPatient(Context context, String patId, IHttpRequestListener<Boolean> listener) {
        // Code "026"; the response class is Boolean.class, matching the Boolean listener.
        String url = WellebexUrlManager.buildRestUrl(WellebexServerManager.getHosIdString(), "20004", "026");
        ParamMap paramMap = new ParamMap();

        paramMap.put("patId", patId);

        CloudUtil.postSecure(url, paramMap, buildHeaders(true),
                context, new CommonCallBack<>(listener), Boolean.class,
                createSecurityConfig());
    }

    /**
     * 就诊人新增
     *
     * @param context
     * @param patientName 姓名
     * @param sex 性别
     * @param cardNo 证件号码
     * @param phoneNo 手机号
     * @param relation 关系
     * @param medicalInsurance 医保卡号
     * @param listener 回调
     */
    @Deprecated
    public static void addPatientTransact(Context context, String patientName, Integer sex
            , String cardNo, String phoneNo, Integer relation, String medicalInsurance
            , IHttpRequestListener<PatientAddTransactRes> listener) {
        // Code "020"; compared with addPatient (code "000") this also sends sex and
        // medicalInsurance and answers with PatientAddTransactRes.
        String url = WellebexUrlManager.buildRestUrl(WellebexServerManager.getHosIdString(), "20004", "020");
        ParamMap paramMap = new ParamMap();

        paramMap.put("patientName", patientName);
        paramMap.putInteger("sex", sex);
        paramMap.put("cardNo", cardNo);
        paramMap.put("phoneNo", phoneNo);
        paramMap.putInteger("relation", relation);
        paramMap.put("medicalInsurance", medicalInsurance);

        CloudUtil.postSecure(url, paramMap, buildHeaders(true),
                context, new CommonCallBack<>(listener), PatientAddTransactRes.class,
                createSecurityConfig());
    }

    /**
     * 就诊人新增
     *
     * @param context
     * @param patientName 姓名
     * @param cardNo 证件号码
     * @param phoneNo 手机号
     * @param relation 关系
     * @param listener 回调
     */
    @Deprecated
    public static void addPatient(Context context, String patientName, String cardNo
            , String phoneNo, Integer relation, IHttpRequestListener<PatientAddRes> listener) {
        // Code "000"; no patId is sent here or in addPatientTransact, while every other method
        // sends one.
        String url = WellebexUrlManager.buildRestUrl(WellebexServerManager.getHosIdString(), "20004", "000");
        ParamMap paramMap = new ParamMap();

        paramMap.put("patientName", patientName);
        paramMap.put("cardNo", cardNo);
        paramMap.put("phoneNo", phoneNo);
        // relation is an Integer and is handed to putInteger unchanged, null included.
        paramMap.putInteger("relation", relation);

        CloudUtil.postSecure(url, paramMap, buildHeaders(true),
                context, new CommonCallBack<>(listener), PatientAddRes.class,
                createSecurityConfig());
    }

    /**
     * 新增就诊卡
     *
     * @param context
     * @param patId 就诊人id
     * @param patName 姓名
     * @param hosPatCardNo 就诊卡号
     * @param cardNo 证件号码
     * @param phoneNo 手机号
     * @param hosPatCardType 就诊卡类型
     * @param validateType 校验类型
     * @param psvFlag
     * @param listener 回调
     */
    @Deprecated
    public static void addPatientCard(Context context, String patId, String patName, String hosPatCardNo
            , String cardNo, String phoneNo, Integer hosPatCardType, Integer validateType, String psvFlag
            , IHttpRequestListener<PatientCardAddRes> listener) {
        // Code "001"; eight fields are posted, two of them Integer (hosPatCardType, validateType)
        // and psvFlag as a plain string.
        String url = WellebexUrlManager.buildRestUrl(WellebexServerManager.getHosIdString(), "20004", "001");
        ParamMap paramMap = new ParamMap();

        paramMap.put("patId", patId);
        // The key is "patName" here, while the other methods send "patientName"; renaming either
        // key changes what the server receives.
        paramMap.put("patName", patName);
        paramMap.putInteger("hosPatCardType", hosPatCardType);
        paramMap.put("hosPatCardNo", hosPatCardNo);
        paramMap.put("cardNo", cardNo);
        paramMap.put("phoneNo", phoneNo);
        paramMap.putInteger("validateType", validateType);
        paramMap.put("psvFlag", psvFlag);

        CloudUtil.postSecure(url, paramMap, buildHeaders(true),
                context, new CommonCallBack<>(listener), PatientCardAddRes.class,
                createSecurityConfig());
    }

    /**
     * 就诊人类型新增
     *
     * @param context
     * @param patId 就诊人id
     * @param patientName 姓名
     * @param sex 性别
     * @param cardNo 证件号码
     * @param phoneNo 手机号
     * @param listener 回调
     */
    @Deprecated
    public static void addPatientType(Context context, String patId, String patientName, Integer sex
            , String cardNo, String phoneNo, IHttpRequestListener<PatientAddTypeRes> listener) {
        // Code "024"; the same fields as updatePatient minus medicalInsurance, answered with
        // PatientAddTypeRes.
        String url = WellebexUrlManager.buildRestUrl(WellebexServerManager.getHosIdString(), "20004", "024");
        ParamMap paramMap = new ParamMap();

        paramMap.put("patId", patId);
        paramMap.put("patientName", patientName);
        paramMap.putInteger("sex", sex);
        paramMap.put("cardNo", cardNo);
        paramMap.put("phoneNo", phoneNo);

        CloudUtil.postSecure(url, paramMap, buildHeaders(true),
                context, new CommonCallBack<>(listener), PatientAddTypeRes.class,
                createSecurityConfig());
    }

    /**
     * 查询就诊人信息
     *
     * @param context
     * @param patId 就诊人id
     * @param listener 回调
     */
    @Deprecated
    public static void queryPatientInfo(Context context, Long patId, IHttpRequestTimeListener<String> listener) {
        // Code "112"; patId is a Long here, unlike the String ids everywhere else, so it is added
        // with putLong and callers must pass a number.
        String url = WellebexUrlManager.buildRestUrl(WellebexServerManager.getHosIdString(), "20004", "112");
        ParamMap paramMap = new ParamMap();

        paramMap.putLong("patId", patId);

        // The listener is an IHttpRequestTimeListener rather than an IHttpRequestListener, wrapped
        // the same way by CommonCallBack, and the body is expected as a raw String.
        CloudUtil.postSecure(url, paramMap, buildHeaders(true),
                context, new CommonCallBack<>(listener), String.class,
                createSecurityConfig());
    }

    /**
     * 查询就诊人记录
     *
     * @param context
     * @param patId 就诊人id
     * @param listener 回调
     */
    @Deprecated
    public static void queryPatientRecord(Context context, String patId, IHttpRequestTimeListener<String> listener) {
        // Code "011"; like queryPatientInfo it uses a time listener and String.class, but its
        // patId is a String.
        String url = WellebexUrlManager.buildRestUrl(WellebexServerManager.getHosIdString(), "20004", "011");
        ParamMap paramMap = new ParamMap();

        paramMap.put("patId", patId);

        CloudUtil.postSecure(url, paramMap, buildHeaders(true),
                context, new CommonCallBack<>(listener), String.class,
                createSecurityConfig());
    }

    /**
     * 就诊人删除
     *
     * @param context
     * @param patId 就诊人id
     * @param listener 回调
     */
    @Deprecated
    public static void removePatient(Context context, String patId, IHttpRequestListener<Boolean> listener) {
        String url = WellebexUrlManager.buildRestUrl(WellebexServerManager.getHosIdString(), "20004", "003");
        ParamMap paramMap = new ParamMap();

        paramMap.put("patId", patId);

        // As in updatePatient, the response class is null while the listener is typed Boolean.
        CloudUtil.postSecure(url, paramMap, buildHeaders(true),
                context, new CommonCallBack<>(listener), null,
                createSecurityConfig());
    }
}
