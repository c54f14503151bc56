/*
 * Wraps each server call of the system-settings area in a static method that builds an endpoint
 * URL, fills a ParamMap body when the call has one, and hands both to CloudUtil.postSecure. Each
 * call also passes headers, a CommonCallBack built around the caller's listener, the class the
 * reply is read as, and a new config from createSecurityConfig. URLs come from three
 * WellebexUrlManager builders: buildRestUrl and buildHsytMedRestUrl embed the current hospital id
 * from WellebexServerManager, and buildUdbUrl does not. The class has no fields and enforces no
 * call order, and every method returns void, so results reach callers only through the listener.
 */
package com.wellebex.systemset.netbiz.request;

import android.content.Context;

import com.wellebex.abs.param.ParamMap;
import com.wellebex.bridge.constants.DictCodes;
import com.wellebex.net.callback.CommonCallBack;
import com.wellebex.net.listener.IHttpRequestListener;
import com.wellebex.net.util.CloudUtil;
import com.wellebex.systemset.netbiz.response.CanArchiveRes;
import com.wellebex.systemset.netbiz.response.EnumDictRes;
import com.wellebex.systemset.netbiz.response.H5urlVo;
import com.wellebex.systemset.netbiz.response.InfoSuppleSubmitRes;
import com.wellebex.systemset.netbiz.response.MyDortorRes;
import com.wellebex.systemset.netbiz.response.PatientListRes;
import com.wellebex.systemset.netbiz.response.PatientOnlineinfoRes;
import com.wellebex.systemset.netbiz.response.SystemSetMsgVcode;
import com.wellebex.systemset.netbiz.response.SystemSetShareRes;
import com.wellebex.systemset.netbiz.response.SystemSetVoiceHotLineRes;
import com.wellebex.systemset.netbiz.response.UserAccoutInfoRes;
import com.wellebex.systemset.netbiz.response.UserOCRInfoRes;
import com.wellebex.systemset.netbiz.response.address.RecvAddrListRes;
import com.wellebex.systemset.netbiz.response.address.RecvAddrRes;
import com.wellebex.systemset.netbiz.response.address.RecvProvinceRes;
import com.wellebex.udb.manager.WellebexServerManager;
import com.wellebex.udb.manager.WellebexUrlManager;
import com.wellebex.udb.request.base.BaseRequest;

/**
 * 接口请求管理类
 */
public class SystemSetRequest extends BaseRequest {


    /**
     * 设置消息免打扰的订阅号id列表
     *
     * @param context
     * @param subcardId
     * @param listener
     */
    public static void setUnicodeMsgIntercept(Context context, String subcardId, IHttpRequestListener<Boolean> listener) {
        // The hospital id string is read from WellebexServerManager on every call rather than
        // cached, so whichever hospital is current when the method runs decides the URL. Service
        // "20001" operation "011" is one of three message-intercept operations in this service,
        // next to "012" in enableMsgIntercept and "010" in disableMsgIntercept.
        String url = WellebexUrlManager.buildRestUrl(WellebexServerManager.getHosIdString(), "20001", "011");
        ParamMap pm = new ParamMap();
        // isInterceptMsg is fixed to true. The subscription id travels under the key unicode, so
        // the server learns which id to mute, not an on or off state.
        pm.put("isInterceptMsg", true);
        pm.put("unicode", subcardId);
        // The class argument must match the listener's type parameter: Boolean.class here pairs
        // with IHttpRequestListener<Boolean>, and changing one without the other breaks the typed
        // callback.
        CloudUtil.postSecure(url, pm, buildHeaders(true), context, new CommonCallBack<Boolean>(listener), Boolean.class, createSecurityConfig());
    }

    /**
     * 用户账号信息
     */
    public static void getUserAccountInfo(Context context, IHttpRequestListener<UserAccoutInfoRes> listener) {
        // buildUdbUrl takes no hospital id, unlike the triple URL builders that embed
        // getHosIdString. Requests built this way are the same for every hospital.
        String url = WellebexUrlManager.buildUdbUrl("10007", DictCodes.CODE_018);
        // This postSecure overload takes no ParamMap, so the request carries only headers and the
        // URL. It is built with getHeaders, which most buildRestUrl calls here do not use.
        CloudUtil.postSecure(url, getHeaders(true), context, new CommonCallBack<UserAccoutInfoRes>(listener), UserAccoutInfoRes.class, createSecurityConfig());
    }

    /**
     * 获取所有我的医生
     *
     * @param context   上下文
     * @param name      查到的名字
     * @param sectName  查到的科室
     * @param listener  响应
     */
    public static void getMyDoctorList(Context context, String name, String sectName, IHttpRequestListener<MyDortorRes> listener) {
        // Both filters go out unchanged under name and sectName. An empty or null filter is passed
        // straight through, and how the server reads it decides whether all doctors come back.
        String url = WellebexUrlManager.buildRestUrl(WellebexServerManager.getHosIdString(), "20002", "069");
        ParamMap pm = new ParamMap();
        pm.put("name",name);
        pm.put("sectName",sectName);
        CloudUtil.postSecure(url, pm, buildHeaders(true), context, new CommonCallBack<MyDortorRes>(listener), MyDortorRes.class, createSecurityConfig());
    }



    /**
     * 查询是否已存在档案 and  是否有权限建档
     *
     * @param context        上下文
     * @param accessPatId    就诊卡
     * @param patId          身份证
     * @param patName        患者姓名
     * @param cardNo         健康卡号
     * @param hosPatCardNo   院内卡号
     * @param listener       响应
     */
    @Deprecated
    public static void checkPatientArchive(Context context,
                                           String accessPatId,
                                           String patId,
                                           String patName,
                                           String cardNo,
                                           String hosPatCardNo,
                                           IHttpRequestListener<CanArchiveRes> listener) {
        // Service "20018" operation "001" receives five identity fields at once. The method does
        // no local check that any of them is set, so the server decides which combination it
        // accepts.
        String url = WellebexUrlManager.buildRestUrl(WellebexServerManager.getHosIdString(), "20018", "001");
        ParamMap pm = new ParamMap();
        pm.put("accessPatId",accessPatId);
        pm.put("patName",patName);
        pm.put("patId",patId);
        pm.put("cardNo",cardNo);
        pm.put("hosPatCardNo",hosPatCardNo);
        CloudUtil.postSecure(url, pm, buildHeaders(true), context, new CommonCallBack<CanArchiveRes>(listener), CanArchiveRes.class, createSecurityConfig());
    }


    /**
     * 保存收货地址     无验证码
     *
     * @param context         上下文
     * @param dpId
     * @param userAccountId   用户账户信息
     * @param provinceName    省名字
     * @param cityName        市的名字
     * @param areaName        区的名字
     * @param detail          收件人地址
     * @param name            姓名
     * @param phone           电话号码
     * @param telephone       传真
     * @param isDefault       是否为默认地址
     * @param listener        响应
     */
    public static void saveRecvAddr(Context context,
                                    Long dpId,
                                    Long userAccountId,
                                    String provinceName,
                                    String cityName,
                                    String areaName,
                                    String detail,
                                    String name,
                                    String phone,
                                    String telephone,
                                    Boolean isDefault,
                                    IHttpRequestListener<RecvAddrRes> listener) {

        // All receiving and delivery address calls go through buildHsytMedRestUrl under service
        // "50012". Most other calls here use buildRestUrl. Within "50012", only the DictCodes
        // entry picks the operation. CODE_034 is the save without a code; saveRecvAddrWithVCode
        // uses CODE_011.
        String url = WellebexUrlManager.buildHsytMedRestUrl(WellebexServerManager.getHosIdString(), "50012",
                DictCodes.CODE_034);
        // Body keys differ from the parameter names: userAccountId goes out as uaId and isDefault
        // as defaulted. dpId and uaId are boxed Longs placed through putLong, and the flag through
        // putBoolean.
        ParamMap paramMap = new ParamMap();
        paramMap.putLong("dpId", dpId);
        paramMap.putLong("uaId",userAccountId);
        paramMap.put("provinceName",provinceName);
        paramMap.put("cityName",cityName);
        paramMap.put("areaName",areaName);
        paramMap.put("detail",detail);
        paramMap.put("name", name);
        paramMap.put("phone",phone);
        paramMap.put("telephone", telephone);
        // The key defaulted is shared with saveRecvAddrWithVCode, setDefaultRecvAddr and both
        // delivery-address saves, so renaming it on one side would split these requests.
        paramMap.putBoolean("defaulted",isDefault);
        CloudUtil.postSecure(url, paramMap, buildHeaders(true), context, new CommonCallBack<RecvAddrRes>(listener), RecvAddrRes.class, createSecurityConfig());
    }


    /**
     * 保存收货地址    带验证码
     *
     * @param context        上下文
     * @param dpId
     * @param userAccountId  用户账户信息
     * @param provinceName   省名字
     * @param cityName       市的名字
     * @param areaName       区的名字
     * @param detail         收件人地址
     * @param name           姓名
     * @param phone          电话号码
     * @param telephone      传真
     * @param isDefault      是否为默认地址
     * @param vCode          验证码
     * @param listener       响应
     */
    public static void saveRecvAddrWithVCode(Context context,
                                             Long dpId,
                                             Long userAccountId,
                                             String provinceName,
                                             String cityName,
                                             String areaName,
                                             String detail,
                                             String name,
                                             String phone,
                                             String telephone,
                                             Boolean isDefault,
                                             String vCode,
                                             IHttpRequestListener<RecvAddrRes> listener) {

        // The body matches saveRecvAddr key for key, plus vCode. Only the DictCodes entry
        // (CODE_011 instead of CODE_034) and that extra key differ, so a field added to one save
        // has to be added to the other to keep them aligned.
        String url = WellebexUrlManager.buildHsytMedRestUrl(WellebexServerManager.getHosIdString(), "50012",
                DictCodes.CODE_011);
        ParamMap paramMap = new ParamMap();
        paramMap.putLong("dpId", dpId);
        paramMap.putLong("uaId",userAccountId);
        paramMap.put("provinceName",provinceName);
        paramMap.put("cityName",cityName);
        paramMap.put("areaName",areaName);
        paramMap.put("detail",detail);
        paramMap.put("name",name);
        paramMap.put("phone",phone);
        paramMap.put("telephone",telephone);
        paramMap.putBoolean("defaulted",isDefault);
        // vCode is added last as a plain String. The method passes it through unchecked, so an
        // empty or wrong code is only rejected, if at all, by the server's reply.
        paramMap.put("vCode",vCode);
        CloudUtil.postSecure(url, paramMap, buildHeaders(true), context, new CommonCallBack<RecvAddrRes>(listener), RecvAddrRes.class,
                createSecurityConfig());
    }


    /**
     * 发送短信验证码 （新建档）
     *
     * @param context          上下文
     * @param phoneNo          电话号码
     * @param patId            身份证
     * @param smsCheckType     发送验证码类型
     * @param listener         响应
     */
    public static void sendPatientSmsCode(Context context,
                                          String phoneNo,
                                          Long patId,
                                          String smsCheckType,
                                          IHttpRequestListener<Object> listener) {
        // Service "20024" groups the SMS and card-binding calls: "001" in sendBindSmsCode, "002"
        // here and in verifyPatientSmsCode, "003" in getMsgVerifyCode, "004" in bindPatientCard
        // and "005" in verifyPatientPhone.
        String url = WellebexUrlManager.buildRestUrl(WellebexServerManager.getHosIdString(), "20024", "002");
        ParamMap pm = new ParamMap();
        pm.put("phoneNo",phoneNo);
        // patId is a Long placed with putLong in every "20024" call, while checkPhoneForPatient
        // and submitInfoSupplement send patId as a String through put.
        pm.putLong("patId",patId);
        pm.put("smsCheckType",smsCheckType);
        // The diamond lets CommonCallBack take Object from the listener, and Object.class leaves
        // the reply untyped for the caller to inspect.
        CloudUtil.postSecure(url, pm, buildHeaders(true), context, new CommonCallBack<>(listener), Object.class, createSecurityConfig());
    }

    /**
     * 校验短信验证码 （新建档）
     *
     * @param context        上下文
     * @param phoneNo        电话号码
     * @param patId          身份证
     * @param smsCheckType   发送验证码类型
     * @param listener       响应
     */
    public static void verifyPatientSmsCode(Context context,
                                            String phoneNo,
                                            Long patId,
                                            String smsCheckType,
                                            IHttpRequestListener<Boolean> listener) {
        // This builds the same URL as sendPatientSmsCode, service "20024" operation "002", with
        // the same three keys. The two calls differ only in the reply type, Boolean here against
        // Object there.
        String url = WellebexUrlManager.buildRestUrl(WellebexServerManager.getHosIdString(), "20024", "002");
        ParamMap pm = new ParamMap();
        pm.put("phoneNo",phoneNo);
        pm.putLong("patId",patId);
        pm.put("smsCheckType",smsCheckType);
        CloudUtil.postSecure(url, pm, buildHeaders(true), context, new CommonCallBack<Boolean>(listener), Boolean.class, createSecurityConfig());
    }


    /**
     * 建档
     *
     * @param context                   上下文
     * @param phoneNo                   号码
     * @param patId                     身份证
     * @param smsCheckType              发送验证码类型
     * @param patientName               就诊人姓名
     * @param medicalInsurance          医保号
     * @param cardNo                    健康卡号
     * @param listener                  响应
     */
    public static void bindPatientCard(Context context,
                                       String phoneNo,
                                       Long patId,
                                       String smsCheckType,
                                       String patientName,
                                       String medicalInsurance,
                                       String cardNo,
                                       IHttpRequestListener<Boolean> listener) {

        // Operation "004" takes the three SMS keys used by the other "20024" calls plus
        // patientName, medicalInsurance and cardNo. The same phoneNo, patId and smsCheckType
        // values are presumably reused from the earlier SMS steps, but this method does not
        // enforce that.
        String url = WellebexUrlManager.buildRestUrl(WellebexServerManager.getHosIdString(), "20024", "004");
        ParamMap pm = new ParamMap();
        pm.put("phoneNo",phoneNo);
        pm.putLong("patId",patId);
        pm.put("smsCheckType",smsCheckType);
        pm.put("patientName",patientName);
        pm.put("medicalInsurance",medicalInsurance);
        pm.put("cardNo",cardNo);
        // CommonCallBack<> infers Boolean from the listener's declared type, which matches the
        // Boolean.class passed next to it.
        CloudUtil.postSecure(url, pm, buildHeaders(true), context, new CommonCallBack<>(listener), Boolean.class, createSecurityConfig());
    }


    /**
     * 验证手机号是否已存在
     *
     * @param context         上下文
     * @param phoneNo         手机号
     * @param patId           身份证
     * @param smsCheckType    发送验证码类型
     * @param listener        响应
     */
    public static void verifyPatientPhone(Context context,
                                          String phoneNo,
                                          Long patId,
                                          String smsCheckType,
                                          IHttpRequestListener<Boolean> listener) {

        // Operation "005" sends the same three keys as the send and verify SMS calls. Only the
        // operation code tells the server this is a phone-existence check.
        String url = WellebexUrlManager.buildRestUrl(WellebexServerManager.getHosIdString(), "20024", "005");
        ParamMap pm = new ParamMap();
        pm.put("phoneNo",phoneNo);
        pm.putLong("patId",patId);
        pm.put("smsCheckType",smsCheckType);
        CloudUtil.postSecure(url, pm, buildHeaders(true), context, new CommonCallBack<Boolean>(listener), Boolean.class, createSecurityConfig());
    }


    /**
     * 设置默认收货地址
     *
     * @param context        上下文
     * @param userAccountId  用户账号信息
     * @param isDefault      是否为默认收货地址
     * @param listener       响应
     */
    public static void setDefaultRecvAddr(Context context,
                                          Long userAccountId,
                                          Boolean isDefault,
                                          IHttpRequestListener<String> listener) {

        // Only uaId and defaulted are sent, with no dpId or address fields, so the server picks
        // the address by uaId. The reply is read as a plain String.
        String url = WellebexUrlManager.buildHsytMedRestUrl(WellebexServerManager.getHosIdString(), "50012",
                DictCodes.CODE_036);
        ParamMap pm = new ParamMap();
        pm.putLong("uaId",userAccountId);
        pm.putBoolean("defaulted",isDefault);
        CloudUtil.postSecure(url, pm, buildHeaders(true), context, new CommonCallBack<String>(listener), String.class, createSecurityConfig());
    }


    /**
     * 提交实人认证信息
     *
     * @param context           上下文
     * @param realName          姓名
     * @param identityCard      身份证
     * @param addr              住址
     * @param folk              民族
     * @param listener          相应
     */
    public static void submitRealNameInfo(Context context,
                                          String realName,
                                          String identityCard,
                                          String addr,
                                          String folk,
                                          IHttpRequestListener<Boolean> listener) {

        // submitRealNameInfo and submitIdentityInfo build the same buildUdbUrl("10007", CODE_021)
        // URL, fill the same four keys, use getHeaders and expect Boolean, so both send the same
        // request. CODE_021 is also used by saveDeliveryAddrWithVCode, but there under
        // buildHsytMedRestUrl and service "50012", which gives a different endpoint.
        String url = WellebexUrlManager.buildUdbUrl("10007", DictCodes.CODE_021);
        ParamMap paramMap = new ParamMap();
        paramMap.put("realName", realName);
        paramMap.put("identityCard", identityCard);
        paramMap.put("addr", addr);
        paramMap.put("folk",folk);
        CloudUtil.postSecure(url, paramMap, getHeaders(true), context, new CommonCallBack<Boolean>(listener), Boolean.class, createSecurityConfig());
    }


    /**
     * 提交身份认证信息
     *
     * @param context          上下文
     * @param realName         姓名
     * @param identityCard     身份证
     * @param addr             住址
     * @param folk             民族
     * @param listener         响应
     */
    public static void submitIdentityInfo(Context context,
                                          String realName,
                                          String identityCard,
                                          String addr,
                                          String folk,
                                          IHttpRequestListener<Boolean> listener) {

        // Same URL, body, headers and reply type as submitRealNameInfo. A change made to one of
        // the two should be checked against the other.
        String url = WellebexUrlManager.buildUdbUrl("10007", DictCodes.CODE_021);
        ParamMap paramMap = new ParamMap();
        paramMap.put("realName", realName);
        paramMap.put("identityCard", identityCard);
        paramMap.put("addr", addr);
        paramMap.put("folk",folk);
        CloudUtil.postSecure(url, paramMap, getHeaders(true), context, new CommonCallBack<Boolean>(listener), Boolean.class, createSecurityConfig());
    }


    /**
     * 信息补充 【实验】
     *
     * @param context       上下文
     * @param patId         身份证
     * @param patientName   就诊人姓名
     * @param cardNo        健康卡号
     * @param phoneNo       电话号码
     * @param relation      与儿童的关系
     * @param listener      响应
     */
    public static void submitInfoSupplement(Context context,
                                            String patId,
                                            String patientName,
                                            String cardNo,
                                            String phoneNo,
                                            Integer relation,
                                            IHttpRequestListener<InfoSuppleSubmitRes> listener) {

        // Service "20004" holds the patient calls: "005" in getPatientList, "027" and "028" in the
        // two archive queries, and "030" here.
        String url = WellebexUrlManager.buildRestUrl(WellebexServerManager.getHosIdString(), "20004", "030");
        ParamMap paramMap = new ParamMap();
        paramMap.put("patId", patId);
        paramMap.put("patientName", patientName);
        paramMap.put("cardNo", cardNo);
        paramMap.put("phoneNo", phoneNo);
        // relation is the only Integer in this body and goes through putInteger. The only other
        // putInteger call here is for module in setModuleEnabled.
        paramMap.putInteger("relation", relation);
        // Headers here come from getHeaders rather than buildHeaders, although the URL is a
        // buildRestUrl one.
        CloudUtil.postSecure(url, paramMap, getHeaders(true), context, new CommonCallBack<InfoSuppleSubmitRes>(listener),
                InfoSuppleSubmitRes.class, createSecurityConfig());
    }


    /**
     * OCR识别
     *
     * @param context        上下文
     * @param idCardType     身份证类型
     * @param imgBase64      图片参数
     * @param side           证件面
     * @param listener       响应
     */
    public static void recognizeIdCard(Context context,
                                       String idCardType,
                                       String imgBase64,
                                       String side,
                                       IHttpRequestListener<UserOCRInfoRes> listener) {

        // The whole ID-card image travels inside the body as a Base64 string under imgBase64, so
        // the request grows with the image. idCardType and side are passed as given.
        String url = WellebexUrlManager.buildRestUrl(WellebexServerManager.getHosIdString(), "20006",
                "012");
        ParamMap pm = new ParamMap();
        pm.put("idCardType",idCardType);
        pm.put("imgBase64",imgBase64);
        pm.put("side",side);
        CloudUtil.postSecure(url, pm, buildHeaders(true), context, new CommonCallBack<UserOCRInfoRes>(listener), UserOCRInfoRes.class, createSecurityConfig());
    }


    /**
     * 保存配送地址    无验证码
     *
     * @param context         上下文
     * @param dpId
     * @param provinceName    省名字
     * @param cityName        市的名字
     * @param areaName        区的名字
     * @param detail          收件人地址
     * @param name            姓名
     * @param phone           电话号码
     * @param telephone       电话号码
     * @param isDefault       是否为默认收货地址
     * @param listener        响应
     */
    public static void saveDeliveryAddr(Context context,
                                        Long dpId,
                                        String provinceName,
                                        String cityName,
                                        String areaName,
                                        String detail,
                                        String name,
                                        String phone,
                                        String telephone,
                                        Boolean isDefault,
                                        IHttpRequestListener<RecvAddrRes> listener) {

        // The body is the saveRecvAddr body without uaId, sent with CODE_035. The two address
        // kinds share service "50012" and most keys and differ by operation code.
        String url = WellebexUrlManager.buildHsytMedRestUrl(WellebexServerManager.getHosIdString(), "50012",
                DictCodes.CODE_035);
        ParamMap paramMap = new ParamMap();
        // dpId is the only id in this body. No user account id is sent, unlike saveRecvAddr.
        paramMap.putLong("dpId",dpId);
        paramMap.put("provinceName",provinceName);
        paramMap.put("cityName",cityName);
        paramMap.put("areaName",areaName);
        paramMap.put("detail",detail);
        paramMap.put("name",name);
        paramMap.put("phone",phone);
        paramMap.put("telephone",telephone);
        paramMap.putBoolean("defaulted",isDefault);
        CloudUtil.postSecure(url, paramMap, buildHeaders(true), context, new CommonCallBack<RecvAddrRes>(listener), RecvAddrRes.class, createSecurityConfig());
    }


    /**
     * 保存配送地址    带验证码
     *
     * @param context         上下文
     * @param dpId
     * @param provinceName    省名字
     * @param cityName        市的名字
     * @param areaName        区的名字
     * @param detail          收件人地址
     * @param name            姓名
     * @param phone           电话号码
     * @param telephone       电话号码
     * @param isDefault       是否为默认收货地址
     * @param vCode           验证码
     * @param listener        响应
     */
    public static void saveDeliveryAddrWithVCode(Context context,
                                                 Long dpId,
                                                 String provinceName,
                                                 String cityName,
                                                 String areaName,
                                                 String detail,
                                                 String name,
                                                 String phone,
                                                 String telephone,
                                                 Boolean isDefault,
                                                 String vCode,
                                                 IHttpRequestListener<RecvAddrRes> listener) {

        // The delivery-address save with a code uses CODE_021, where the receiving-address save
        // with a code uses CODE_011. Mixing them up would store the address as the other kind.
        String url = WellebexUrlManager.buildHsytMedRestUrl(WellebexServerManager.getHosIdString(), "50012",
                DictCodes.CODE_021);
        ParamMap paramMap = new ParamMap();
        paramMap.putLong("dpId",dpId);
        paramMap.put("provinceName",provinceName);
        paramMap.put("cityName",cityName);
        paramMap.put("areaName",areaName);
        paramMap.put("detail",detail);
        paramMap.put("name",name);
        paramMap.put("phone",phone);
        paramMap.put("telephone",telephone);
        paramMap.putBoolean("defaulted",isDefault);
        // vCode is the only key beyond the saveDeliveryAddr body, mirroring how
        // saveRecvAddrWithVCode extends saveRecvAddr.
        paramMap.put("vCode",vCode);
        CloudUtil.postSecure(url, paramMap, buildHeaders(true), context, new CommonCallBack<RecvAddrRes>(listener), RecvAddrRes.class, createSecurityConfig());
    }

    /**
     * 查询就诊人档案
     *
     * @param context        上下文
     * @param patientName    就诊人姓名
     * @param cardNo         健康卡号
     * @param phoneNo        电话号码
     * @param accessPatId    就诊卡
     * @param listener       响应
     */
    public static void queryPatientOnlineInfo(Context context,
                                       String patientName,
                                       String cardNo,
                                       String phoneNo,
                                       String accessPatId,
                                       IHttpRequestListener<PatientOnlineinfoRes> listener) {

        // Operation "028" looks up an archive by patientName, cardNo, phoneNo and accessPatId.
        // queryPatientOnlineInfoByInsurance sends the same first three keys to "027" and swaps
        // accessPatId for medicalInsurance. Both read the reply as PatientOnlineinfoRes.
        String url = WellebexUrlManager.buildRestUrl(WellebexServerManager.getHosIdString(), "20004",
                "028");
        ParamMap pm = new ParamMap();
        pm.put("patientName", patientName);
        pm.put("cardNo", cardNo);
        pm.put("phoneNo", phoneNo);
        pm.put("accessPatId", accessPatId);
        CloudUtil.postSecure(url, pm, buildHeaders(true), context, new CommonCallBack<PatientOnlineinfoRes>(listener),
                PatientOnlineinfoRes.class, createSecurityConfig());
    }

    /**
     * 验证短信验证码  【再次收取验证码】
     *
     * @param context        上下文
     * @param phoneNo        电话号码
     * @param patId          身份证
     * @param smsCheckType   type
     * @param listener       响应
     */
    public static void sendBindSmsCode(Context context,
                                               String phoneNo,
                                               Long patId,
                                               String smsCheckType,
                                               IHttpRequestListener<Object> listener) {
        // Operation "001" receives the same three keys as sendPatientSmsCode's "002". The only
        // thing that separates the two sends is the operation code.
        String url = WellebexUrlManager.buildRestUrl(WellebexServerManager.getHosIdString(), "20024",
                "001");
        ParamMap pm = new ParamMap();
        pm.put("phoneNo",phoneNo);
        pm.putLong("patId",patId);
        pm.put("smsCheckType",smsCheckType);
        CloudUtil.postSecure(url, pm, buildHeaders(true), context, new CommonCallBack<>(listener), Object.class, createSecurityConfig());
    }



    /**
     * 医保号查询就诊人档案
     *
     * @param context          上下文
     * @param patientName      就诊人姓名
     * @param cardNo           健康卡号
     * @param phoneNo          电话号码
     * @param medicalInsurance 医保号
     * @param listener         响应
     */
    public static void queryPatientOnlineInfoByInsurance(Context context,
                                                  String patientName,
                                                  String cardNo,
                                                  String phoneNo,
                                                  String medicalInsurance,
                                                  IHttpRequestListener<PatientOnlineinfoRes> listener) {
        // Operation "027" is the insurance-number variant of the "028" archive lookup, with the
        // same reply class, so callers can share handling for both.
        String url = WellebexUrlManager.buildRestUrl(WellebexServerManager.getHosIdString(), "20004", "027");
        ParamMap pm = new ParamMap();
        pm.put("patientName", patientName);
        pm.put("cardNo", cardNo);
        pm.put("phoneNo", phoneNo);
        pm.put("medicalInsurance", medicalInsurance);
        CloudUtil.postSecure(url, pm, buildHeaders(true), context, new CommonCallBack<PatientOnlineinfoRes>(listener),
                PatientOnlineinfoRes.class, createSecurityConfig());
    }



    /**
     * 验证医院预留手机号
     * 
     * @param context      上下文
     * @param phone        手机号
     * @param vcode        验证码
     * @param listener     响应
     */
    public static void verifyHospitalPhone(Context context,
                                    String phone,
                                    String vcode,
                                    IHttpRequestListener<Boolean> listener) {
        // Operation "052" in service "20001" pairs the phone with a code the user has already
        // received.
        String url = WellebexUrlManager.buildRestUrl(WellebexServerManager.getHosIdString(), "20001",
                "052");
        ParamMap pm = new ParamMap();
        // The hospital id is sent twice: as a string inside the URL and as a Long in the body from
        // getHosIdAsLong. Both come from WellebexServerManager, so they name the same hospital
        // within one call.
        pm.putLong("hosId", WellebexServerManager.getHosIdAsLong());
        pm.put("phone", phone);
        pm.put("vcode", vcode);
        CloudUtil.postSecure(url, pm, buildHeaders(true), context, new CommonCallBack<Boolean>(listener),
                Boolean.class, createSecurityConfig());
    }


    /**
     * 获取普通验证码
     *
     * @param context        上下文
     * @param phoneNo        电话号码
     * @param vcode          验证码
     * @param smsCheckType   验证规则
     * @param listener       响应
     */
    public static void getMsgVerifyCode(Context context,
                                        String phoneNo,
                                        String vcode,
                                        String smsCheckType,
                                        IHttpRequestListener<SystemSetMsgVcode> listener) {
        // Operation "003" sends the phone under phoneNo, plus vcode and smsCheckType, and reads
        // the reply as SystemSetMsgVcode rather than Boolean or Object like the other "20024"
        // calls.
        String url = WellebexUrlManager.buildRestUrl(WellebexServerManager.getHosIdString(), "20024", "003");
        ParamMap pm = new ParamMap();
        pm.put("phoneNo", phoneNo);
        pm.put("vcode", vcode);
        pm.put("smsCheckType", smsCheckType);
        CloudUtil.postSecure(url, pm, buildHeaders(true), context, new CommonCallBack<SystemSetMsgVcode>(listener),
                SystemSetMsgVcode.class, createSecurityConfig());
    }


    /**
     * 从服务端获取页面配置信息
     *
     * @param context        上下文
     * @param pageType       页面类型
     * @param listener       响应
     */
    public static void getPageConfig(Context context, String pageType, IHttpRequestListener<String> listener) {
        // Service "20001" operation "000" returns the page configuration as a raw String. The
        // caller parses it according to pageType.
        String url = WellebexUrlManager.buildRestUrl(WellebexServerManager.getHosIdString(), "20001", "000");
        ParamMap pm = new ParamMap();
        pm.put("pageType", pageType);
        CloudUtil.postSecure(url, pm, buildHeaders(true), context, new CommonCallBack<String>(listener), String.class, createSecurityConfig());
    }

    /**
     * 删除收货地址
     *
     * @param context    上下文
     * @param subcardId  收货地址 ID
     * @param listener   响应
     */
    public static void deleteUserAccount(Context context, long subcardId, IHttpRequestListener<Boolean> listener) {
        // The id to delete goes to the "50012" address service under CODE_RECV_ADDR_DELETE with
        // the key uaId, the same key getRecvAddr and setDefaultRecvAddr use to pick an address.
        String url = WellebexUrlManager.buildHsytMedRestUrl(WellebexServerManager.getHosIdString(), "50012",
                DictCodes.CODE_RECV_ADDR_DELETE);
        ParamMap pm = new ParamMap();
        // subcardId is a primitive long and is placed with put, so no null can reach the body from
        // this method.
        pm.put("uaId", subcardId);
        CloudUtil.postSecure(url, pm, buildHeaders(true), context, new CommonCallBack<>(listener), Boolean.class, createSecurityConfig());
    }

    /**
     * 提交免打扰设置信息
     *
     * @param context            上下文
     * @param isInterceptMsg     为 true 时才带上免打扰标记
     * @param type               类型
     * @param listener           响应
     */
    public static void setMsgMuteMode(Context context, Boolean isInterceptMsg, String type,
                                      IHttpRequestListener<Object> listener) {
        String url = WellebexUrlManager.buildRestUrl(WellebexServerManager.getHosIdString(),
                "20009", "000");
        ParamMap pm = new ParamMap();
        // Boolean.TRUE.equals handles null without unboxing. For example, true adds
        // isInterceptMsg=true, while false or null leaves the key out and sends only type.
        if (Boolean.TRUE.equals(isInterceptMsg)) {
            pm.putBoolean("isInterceptMsg", isInterceptMsg);
        }
        // type is always sent, even when the flag is left out, so the server always learns which
        // message type the request is about.
        pm.put("type", type);
        CloudUtil.postSecure(url, pm, buildHeaders(true), context, new CommonCallBack<>(listener), Object.class, createSecurityConfig());
    }

    /**
     * 获取收货地址列表
     *
     * @param context  上下文
     * @param pageNum  页编号
     * @param pageSize 页面大小
     * @param listener 响应
     */
    public static void getRecvAddrList(Context context, long pageNum, long pageSize,
                                       IHttpRequestListener<RecvAddrListRes> listener) {
        // pageNum and pageSize are primitive longs put as given, with no range check. For example,
        // pageNum 1 and pageSize 20 go out exactly so, and paging rules are left to the server.
        String url = WellebexUrlManager.buildHsytMedRestUrl(WellebexServerManager.getHosIdString(), "50012",
                DictCodes.CODE_033);
        ParamMap pm = new ParamMap();
        pm.put("pageNum", pageNum);
        pm.put("pageSize", pageSize);
        CloudUtil.postSecure(url, pm, buildHeaders(true), context, new CommonCallBack<RecvAddrListRes>(listener), RecvAddrListRes.class,
                createSecurityConfig());
    }

    /**
     * 获取收货地址
     *
     * @param context       上下文
     * @param userAccountId 用户账号信息
     * @param listener      响应
     */
    public static void getRecvAddr(Context context, Long userAccountId, IHttpRequestListener<RecvAddrRes> listener) {
        // CODE_032 fetches one address by uaId. getDefaultRecvAddr uses CODE_040 and sends no id,
        // leaving the choice of address to the server.
        String url = WellebexUrlManager.buildHsytMedRestUrl(WellebexServerManager.getHosIdString(), "50012",
                DictCodes.CODE_032);
        ParamMap pm = new ParamMap();
        pm.putLong("uaId", userAccountId);
        CloudUtil.postSecure(url, pm, buildHeaders(true), context, new CommonCallBack<RecvAddrRes>(listener), RecvAddrRes.class, createSecurityConfig());
    }

    /**
     * 获取默认收货地址
     *
     * @param context  上下文
     * @param listener 响应
     */
    public static void getDefaultRecvAddr(Context context, IHttpRequestListener<RecvAddrRes> listener) {
        // This call has no body, so only the operation code CODE_040 and the headers identify the
        // request.
        String url = WellebexUrlManager.buildHsytMedRestUrl(WellebexServerManager.getHosIdString(), "50012",
                DictCodes.CODE_040);
        CloudUtil.postSecure(url, buildHeaders(true), context, new CommonCallBack<RecvAddrRes>(listener), RecvAddrRes.class, createSecurityConfig());
    }

    /**
     * 白名单校验: the server answers "1" when the user may use the module of this type
     */
    public static void submitMsgInterceptType(Context context, boolean isInterceptMsg, String type, IHttpRequestListener<Object> listener) {
        // This URL is the same "20009"/"000" as setMsgMuteMode, but the flag is a primitive
        // boolean that is always put. For example, (false, "x") sends isInterceptMsg=false and
        // type=x here, while setMsgMuteMode(false, "x") sends only type=x.
        String url = WellebexUrlManager.buildRestUrl(WellebexServerManager.getHosIdString(), "20009", "000");
        ParamMap pm = new ParamMap();
        pm.put("isInterceptMsg", isInterceptMsg);
        pm.put("type", type);
        CloudUtil.postSecure(url, pm, buildHeaders(true), context, new CommonCallBack<Object>(listener), Object.class, createSecurityConfig());
    }

    /**
     * 免打扰开启
     *
     * @param context  上下文
     * @param listener  响应
     */
    public static void enableMsgIntercept(Context context, IHttpRequestListener<Boolean> listener) {
        // Enable uses operation "012" and disable uses "010", and both send isInterceptMsg=true.
        // Only the operation code tells the server which way to switch.
        String url = WellebexUrlManager
                .buildRestUrl(WellebexServerManager.getHosIdString(), "20001", "012");
        ParamMap pm = new ParamMap();
        pm.put("isInterceptMsg", true);
        CloudUtil.postSecure(url, pm, getHeaders(true), context, new CommonCallBack<Boolean>(listener), Boolean.class, createSecurityConfig());
    }

    /**
     * 免打扰关闭
     *
     * @param context   上下文
     * @param listener  响应
     */
    public static void disableMsgIntercept(Context context, IHttpRequestListener<Boolean> listener) {
        // The body is the same as enableMsgIntercept's, so swapping "010" and "012" would silently
        // swap the meaning of the two methods.
        String url = WellebexUrlManager
                .buildRestUrl(WellebexServerManager.getHosIdString(), "20001", "010");
        ParamMap pm = new ParamMap();
        pm.put("isInterceptMsg", true);
        CloudUtil.postSecure(url, pm, getHeaders(true), context, new CommonCallBack<Boolean>(listener), Boolean.class, createSecurityConfig());
    }


    /**
     * 获取H5URL
     *
     * @param context    上下文
     * @param type       类型
     * @param listener   响应
     */
    public static void getH5Url(Context context, String type, IHttpRequestListener<H5urlVo> listener) {
        // DictCodes.CODE_002 under service "20001" selects the H5 URL lookup. The same constant
        // under service "20041" in getPatientInfo selects a different operation.
        String url = WellebexUrlManager.buildRestUrl(WellebexServerManager.getHosIdString(), "20001",
                DictCodes.CODE_002);
        ParamMap paramMap = new ParamMap();
        paramMap.put("type", type);
        CloudUtil.postSecure(url, paramMap, buildHeaders(true), context, new CommonCallBack<H5urlVo>(listener), H5urlVo.class, createSecurityConfig());
    }

    /**
     * 获取枚举字典值
     *
     * @param context   上下文
     * @param enumType  枚举类型
     * @param listener  响应
     */
    public static void getEnumDict(Context context, String enumType, IHttpRequestListener<EnumDictRes> listener) {
        // Operation "071" is sent with getHeaders rather than buildHeaders. The enum type string
        // goes out unchanged, and the reply is read as EnumDictRes.
        String url = WellebexUrlManager.buildRestUrl(WellebexServerManager.getHosIdString(), "20001",
                "071");
        ParamMap paramMap = new ParamMap();
        paramMap.put("enumType", enumType);
        CloudUtil.postSecure(url, paramMap, getHeaders(true), context, new CommonCallBack<EnumDictRes>(listener), EnumDictRes.class,
                createSecurityConfig());
    }

    /**
     * 模块(开关）
     * 
     * @param context
     * @param module
     * @param listener
     */
    public static void setModuleEnabled(Context context, Integer module, IHttpRequestListener<Boolean> listener) {
        // This is buildUdbUrl with DictCodes.CODE_011, a constant that saveRecvAddrWithVCode also
        // uses under buildHsytMedRestUrl. The builder and service, not the constant alone, fix the
        // endpoint.
        String url = WellebexUrlManager.buildUdbUrl("10007", DictCodes.CODE_011);
        ParamMap pm = new ParamMap();
        // isInterceptMsg is fixed to true next to the module number, so every call sends both keys
        // whatever module value is passed.
        pm.put("isInterceptMsg",true);
        pm.putInteger("module",module);
        CloudUtil.postSecure(url, pm, getHeaders(true), context, new CommonCallBack<Boolean>(listener), Boolean.class, createSecurityConfig());
    }

    /**
     * @param context  上下文
     * @param listener 响应
     */
    public static void getAgreementText(Context context, IHttpRequestListener<String> listener) {
        // Service "20041" takes CODE_001 here, CODE_002 in getPatientInfo and CODE_003 in
        // getServiceAgreement. This call and getServiceAgreement send no body and differ only in
        // that constant.
        String url = WellebexUrlManager.buildRestUrl(WellebexServerManager.getHosIdString(), "20041", DictCodes.CODE_001);
        CloudUtil.postSecure(url, buildHeaders(true), context, new CommonCallBack<String>(listener), String.class, createSecurityConfig());
    }

    /**
     * 免打扰校验更新
     *
     * @param context       上下文
     * @param isInterceptMsg  为 true 时才带上免打扰标记
     * @param listener        响应
     */
    public static void updateInterceptFlag(Context context, Boolean isInterceptMsg, IHttpRequestListener<Object> listener) {
        // Operation "010" in service "20009" uses the same conditional as setMsgMuteMode but sends
        // no type. With false or null the body is empty.
        String url = WellebexUrlManager.buildRestUrl(WellebexServerManager.getHosIdString(),
                "20009", "010");
        ParamMap pm = new ParamMap();
        // A null Boolean is safe here because equals is called on Boolean.TRUE. For example,
        // updateInterceptFlag(null) sends an empty ParamMap.
        if (Boolean.TRUE.equals(isInterceptMsg)) {
            pm.putBoolean("isInterceptMsg", isInterceptMsg);
        }
        CloudUtil.postSecure(url, pm, buildHeaders(true), context, new CommonCallBack<Object>(listener), Object.class, createSecurityConfig());
    }

    /**
     * 信息补充【废】
     *
     * @param context        上下文
     * @param patId          作为 patientId 提交
     * @param patientName    作为 birthday 提交
     * @param cardNo         作为 gender 提交
     * @param listener       响应
     */
    public static void getPatientInfo(Context context,
                               String patId,
                               String patientName,
                               String cardNo,
                               IHttpRequestListener<String> listener) {
        // The reply is read as a plain String. The keys put below, not the parameter names, are
        // what the server receives.
        String url = WellebexUrlManager.buildRestUrl(WellebexServerManager.getHosIdString(), "20041", DictCodes.CODE_002);
        ParamMap pm = new ParamMap();
        pm.put("patientId", patId);
        pm.put("birthday", patientName);
        pm.put("gender", cardNo);
        CloudUtil.postSecure(url, pm, buildHeaders(true), context, new CommonCallBack<String>(listener), String.class, createSecurityConfig());
    }

    /**
     * 从服务器端获取联系人列表
     * @param context
     * @param listener
     */
    public static void getPatientList(Context context, IHttpRequestListener<PatientListRes> listener) {
        // No body is sent, so the list is picked by the hospital in the URL and by the headers
        // from buildHeaders(true).
        String url = WellebexUrlManager.buildRestUrl(WellebexServerManager.getHosIdString(),
                "20004",
                "005");

        // The reply is parsed straight into PatientListRes, and the listener receives that object.
        CloudUtil.postSecure(url, buildHeaders(true), context, new CommonCallBack<PatientListRes>(listener), PatientListRes.class, createSecurityConfig());
    }


    /**
     * 获取省列表
     *
     * @param context   上下文
     */
    public static void getProvinceList(Context context, IHttpRequestListener<RecvProvinceRes> listener) {

        // CODE_031 fetches the province list for the address forms from the same "50012" service
        // as the address calls.
        String url = WellebexUrlManager.buildHsytMedRestUrl(WellebexServerManager.getHosIdString(), "50012",
                DictCodes.CODE_031);
        // This is the only call in the class that uses buildHeaders(false). Every other
        // buildHeaders call passes true.
        CloudUtil.postSecure(url, buildHeaders(false), context, new CommonCallBack<RecvProvinceRes>(listener), RecvProvinceRes.class, createSecurityConfig());
    }


    /**
     * 验证手机号是否存在
     *
     * @param context      上下文
     * @param phone        手机号
     * @param patId        patId
     * @param listener     响应
     */
    public static void checkPhoneForPatient(Context context, String phone, String patId, IHttpRequestListener<Boolean> listener) {
        // Operation "051" in service "20001" takes patId as a String under put. verifyPatientPhone
        // sends a Long patId to "20024"/"005" for a similar check.
        String url = WellebexUrlManager.buildRestUrl(WellebexServerManager.getHosIdString(), "20001",
                "051");
        ParamMap pm = new ParamMap();
        pm.put("phone", phone);
        pm.put("patId",patId);
        CloudUtil.postSecure(url, pm, buildHeaders(true), context, new CommonCallBack<Boolean>(listener), Boolean.class, createSecurityConfig());
    }

    /**
     * 获取短信验证码
     *
     * @param context        上下文
     * @param phone          手机号
     * @param smsType        发送验证码类型
     * @param listener       响应
     */
    public static void sendSmsCode(Context context, String phone, String smsType, IHttpRequestListener<Object> listener) {
        // Service "20009" operation "001" sends the code. The same service also serves the mute
        // settings on "000" and "010".
        String url = WellebexUrlManager
                .buildRestUrl(WellebexServerManager.getHosIdString(), "20009",
                        "001");
        ParamMap pm = new ParamMap();
        // isInterceptMsg is fixed to true next to phone and type, and smsType goes out under the
        // key type rather than smsType.
        pm.put("isInterceptMsg", true);
        pm.put("phone", phone);
        pm.put("type", smsType);
        CloudUtil.postSecure(url, pm, buildHeaders(true), context, new CommonCallBack<Object>(listener), Object.class, createSecurityConfig());
    }

    /**
     * 获取分享截图 参数
     *
     * @param context      上下文
     * @param paramcode    参数编码
     * @param archiveId    档案 ID
     * @param listener     响应
     */
    public static void getShareConfig(Context context, String paramcode,Long archiveId, IHttpRequestListener<SystemSetShareRes> listener) {
        String url = WellebexUrlManager.buildRestUrl(WellebexServerManager.getHosIdString(), "20012",
                "000");
        // paramcode is put as given, and archiveId through putLong, so a boxed Long id is passed
        // without conversion.
        ParamMap paramMap = new ParamMap();
        paramMap.put("paramcode", paramcode);
        paramMap.putLong("archiveId", archiveId);
        // module is always the fixed value appSystem, so callers cannot request share settings for
        // another module through this method.
        paramMap.put("module", "appSystem");
        CloudUtil.postSecure(url, paramMap, buildHeaders(true), context, new CommonCallBack<SystemSetShareRes>(listener), SystemSetShareRes.class
                , createSecurityConfig());
    }

    /**
     * 语音问诊热线号码
     *
     * @param context
     * @param listener
     */
    public static void getVoiceHotLine(Context context, IHttpRequestListener<SystemSetVoiceHotLineRes> listener) {
        // Operation "090" in service "20001" has no body, so the hotline answer depends only on
        // the hospital in the URL and the headers.
        String url = WellebexUrlManager.buildRestUrl(WellebexServerManager.getHosIdString(),
                "20001",
                "090");
        CloudUtil.postSecure(url, buildHeaders(true), context, new CommonCallBack<SystemSetVoiceHotLineRes>(listener), SystemSetVoiceHotLineRes.class, createSecurityConfig());
    }


    /**
     * 获取服务协议
     *
     * @param context  上下文
     * @param listener 响应
     */
    public static void getServiceAgreement(Context context, IHttpRequestListener<String> listener) {
        // This matches getAgreementText except for CODE_003, including the String reply and the
        // missing body, so the two agreements are told apart only by that constant.
        String url = WellebexUrlManager.buildRestUrl(WellebexServerManager.getHosIdString(), "20041", DictCodes.CODE_003);
        CloudUtil.postSecure(url, buildHeaders(true), context, new CommonCallBack<String>(listener), String.class, createSecurityConfig());
    }

}
