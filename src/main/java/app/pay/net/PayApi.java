/*
 * Issues the payment-related network requests: reporting pay status, listing and querying pay
 * channels, fetching signing data, creating registration, business and insurance pay orders,
 * reading a pay order and submitting registration details. Every method builds a URL, puts request
 * fields into a ParamMap, then calls CloudUtil.postSecure with buildHeaders(true), a
 * CommonCallBack wrapping the listener, the response class and createSecurityConfig(). All URLs
 * but one come from WellebexUrlManager.buildRestUrl with the current hospital id string, a service
 * code and an action code. getPayChannelList instead fills a BMS format string. The calls hold no
 * state and are independent of each other.
 */
package app.pay.net;

import android.content.Context;

import com.wellebex.bridge.constants.DictCodes;
import com.wellebex.net.callback.CommonCallBack;
import com.wellebex.net.listener.IHttpRequestListener;
import com.wellebex.net.util.CloudUtil;
import com.wellebex.pay.enums.TerminalType;
import com.wellebex.pay.response.PayChannelRes;
import com.wellebex.pay.v4.R;
import com.wellebex.pay.xiehe.netbiz.response.PayChannelInfoRes;
import com.wellebex.pay.xiehe.netbiz.response.PayOrderRes;
import com.wellebex.pay.xiehe.netbiz.response.PaySigninfoRes;
import com.wellebex.udb.manager.WellebexServerManager;
import com.wellebex.udb.manager.WellebexUrlManager;
import com.wellebex.abs.param.ParamMap;
import com.wellebex.udb.request.base.BaseRequest;

public class PayApi extends BaseRequest {

    /**
     * Service and action codes passed to buildRestUrl; other services appear as literals at their
     * call sites, such as 20008 for signing and medical insurance requests and 20010 for status
     * reports and registration submission.
     */
    private static final String SERVICE_CODE_PAY = "20016";
    private static final String PAY_ORDER_ACTION_CODE = "000";
    private static final String PAY_CHANNEL_ACTION_CODE = "001";
    private static final String PAY_STATUS_ACTION_CODE = "004";
    private static final String PAY_ORDER_LIST_ACTION_CODE = "005";
    private static final String SIGN_INFO_ACTION_CODE = "007";
    private static final String SIGN_INFO_ITEM_ACTION_CODE = "008";
    private static final String PAY_CREATE_ACTION_CODE = "006";
    private static final String PAY_MED_INS_ACTION_CODE = "020";

    public static void reportPayStatus(Context context, String bId, String pc,
                                       String tradeNo, String status, String abId,
                                       IHttpRequestListener<PayOrderRes> listener) {
        // Status reports go to service 20010 with action 004, not to the pay service code above.
        String url = WellebexUrlManager.buildRestUrl(WellebexServerManager.getHosIdString(), "20010", PAY_STATUS_ACTION_CODE);

        // All five values are passed through unchanged as strings.
        ParamMap m = new ParamMap();
        m.put("bId", bId);
        m.put("pc", pc);
        m.put("tradeNo", tradeNo);
        m.put("status", status);
        m.put("abId", abId);

        CloudUtil.postSecure(url, m, buildHeaders(true), context,
                new CommonCallBack<>(listener), PayOrderRes.class, createSecurityConfig());
    }

    /**
     * 获取可用支付渠道
     *
     * @param bixType      业务类型
     * @param drugStoreId  药房id
     */
    public static void getPayChannelList(Context context,
                                         Long partnerId,
                                         Long districtId,
                                         String resourceType,
                                         String bixType,
                                         String payedType,
                                         String payedId,
                                         String drugStoreId,
                                         IHttpRequestListener<PayChannelRes> listener) {
        // The BMS server value is used as a format string, and the function name from resources
        // fills it, so a format "x/%s" with the name "list" yields "x/list".
        String bmsUrlFormat = WellebexServerManager.getBmsServer();
        String funcName = context.getString(R.string.hs_pay_channel_list_url);

        String bmsUrl = String.format(bmsUrlFormat, funcName);
        ParamMap p = new ParamMap();
        // Long ids go through putLong and text fields through put. The terminal type is always the
        // Android app value, and resourceId is the current hospital id string rather than a caller
        // argument.
        p.putLong("partnerId", partnerId);
        p.put("terminalType", TerminalType.ANDROID_APP.getValue());
        p.put("bizType", bixType);
        p.putLong("districtId", districtId);
        p.put("resourceType", resourceType);
        p.put("payeeType", payedType);
        p.put("payeeId", payedId);
        // drugStoreId is sent under the key drugDealerId, just as payedType and payedId are sent
        // under payeeType and payeeId.
        p.put("drugDealerId", drugStoreId);
        p.put("resourceId", WellebexServerManager.getHosIdString());

        // This is the only call in the class that passes a trailing false to postSecure.
        CloudUtil.postSecure(bmsUrl,
                p, BaseRequest.buildHeaders(true),
                context, new CommonCallBack<>(listener), PayChannelRes.class, createSecurityConfig(), false);
    }

    /**
     * 获取某一个业务的支持支付渠道
     *
     * @param context      : 上下文
     * @param resourceType : 资源类型
     * @param bizType      : 业务类型
     * @param biz          : 业务id
     */
    public static void getPayChannelInfo(Context context,
                                         final Integer resourceType,
                                         final Integer bizType,
                                         final String biz,
                                         IHttpRequestListener<PayChannelInfoRes> listener) {
        // Channel info for one business uses service 20008 with action 023; the two Integer ids go
        // through putInteger.
        String url = WellebexUrlManager.buildRestUrl(WellebexServerManager.getHosIdString(), "20008", "023");
        ParamMap p = new ParamMap();
        p.putInteger("resourceType", resourceType);
        p.putInteger("bizType", bizType);
        p.put("bizId", biz);
        CloudUtil.postSecure(url, p,
                buildHeaders(true), context, new CommonCallBack<>(listener),
                PayChannelInfoRes.class, createSecurityConfig());
    }

    /**
     * 获取签名
     */
    public static void getSignInfo(Context context, String payId, String itemId, IHttpRequestListener<PaySigninfoRes> listener) {
        // Signing requests share one shape: the hospital id as a long under hosId, the pay id
        // under oId and the item ids string under itIds. This one uses action 022.
        String url = WellebexUrlManager.buildRestUrl(WellebexServerManager.getHosIdString(), "20008", "022");
        ParamMap m = new ParamMap();
        m.putLong("hosId", WellebexServerManager.getHosIdAsLong());
        m.put("oId", payId);
        m.put("itIds", itemId);

        CloudUtil.postSecure(url, m, buildHeaders(true), context,
                new CommonCallBack<>(listener), PaySigninfoRes.class, createSecurityConfig());
    }

    public static void createRegistrationPayOrder(Context context,
                                                  Long hospitalId,
                                                  Long orderId,
                                                  Integer payType,
                                                  IHttpRequestListener<PayOrderRes> listener) {
        // The URL, held in a variable named json, uses service 50010 and the numeric
        // DictCodes.CODE_300 turned into text as its action code.
        String json = WellebexUrlManager.buildRestUrl(WellebexServerManager.getHosIdString(), "50010", String.valueOf(DictCodes.CODE_300));
        ParamMap m = new ParamMap();
        // The hospital id comes from WellebexServerManager, and orderId is sent under regId.
        m.putLong("hosId", WellebexServerManager.getHosIdAsLong());
        m.putLong("regId", orderId);
        // payType is sent under channel, matching createBizPayOrder.
        m.putInteger("channel", payType);
        CloudUtil.postSecure(json, m, buildHeaders(true), context,
                new CommonCallBack<>(listener), PayOrderRes.class, createSecurityConfig());
    }

    /**
     * 创建业务支付订单
     *
     * @param bizType    业务类型
     * @param brId       业务id
     * @param payType    支付方式
     * @param expandData 业务扩展参数
     */
    public static void createBizPayOrder(Context context, Integer bizType, Integer brId, Integer payType, String expandData, String bizData, IHttpRequestListener<PayOrderRes> listener) {
        // Business pay orders use service 20026 with action 006. brId is sent as bizId and payType
        // as channel, while expandData and bizData pass through as strings.
        String url = WellebexUrlManager.buildRestUrl(WellebexServerManager.getHosIdString(), "20026", PAY_CREATE_ACTION_CODE);
        ParamMap p = new ParamMap();
        p.putInteger("bizType", bizType);
        p.putInteger("bizId", brId);
        p.putInteger("channel", payType);
        p.put("expandData", expandData);
        p.put("bizData", bizData);
        CloudUtil.postSecure(url,
                p, BaseRequest.buildHeaders(true),
                context, new CommonCallBack<>(listener), PayOrderRes.class, createSecurityConfig());
    }

    /////////////////////////////////////////////////////////////////////////////
    ///////////////////////////////////other//////////////////////////////////
    public static void createInsurancePayOrder(Context context,
                                               String payId,
                                               String bId,
                                               String pc,
                                               String tradeNo,
                                               String status,
                                               String abId,
                                               String medInsType,
                                               IHttpRequestListener<PayOrderRes> listener) {
        // Medical insurance orders use service 20008 with action 020. They carry the same status
        // fields as reportPayStatus plus the hospital id, pay id and insurance type.
        String url = WellebexUrlManager.buildRestUrl(WellebexServerManager.getHosIdString(), "20008", PAY_MED_INS_ACTION_CODE);
        ParamMap p = new ParamMap();
        p.putLong("hosId", WellebexServerManager.getHosIdAsLong());
        p.put("oId", payId);
        p.put("bId", bId);
        p.put("pc", pc);
        p.put("tradeNo", tradeNo);
        p.put("status", status);
        p.put("abId", abId);
        p.put("medInsType", medInsType);
        CloudUtil.postSecure(url,
                p, BaseRequest.buildHeaders(true),
                context, new CommonCallBack<>(listener), PayOrderRes.class, createSecurityConfig());
    }

    public static void getPayOrder(Context context, String bId, String pc, IHttpRequestListener<PayOrderRes> listener) {
        // Reads a pay order by bId and pc from pay service 20016 with action 003.
        String url = WellebexUrlManager.buildRestUrl(WellebexServerManager.getHosIdString(), SERVICE_CODE_PAY, "003");
        ParamMap p = new ParamMap();
        p.put("bId", bId);
        p.put("pc", pc);
        CloudUtil.postSecure(url, p,
                buildHeaders(true), context, new CommonCallBack<>(listener),
                PayOrderRes.class, createSecurityConfig());
    }

    public static void getSignInfoForOrder(Context context, String payId, String itemId, IHttpRequestListener<PaySigninfoRes> listener) {
        // Same fields as getSignInfo, but with action 021.
        String url = WellebexUrlManager.buildRestUrl(WellebexServerManager.getHosIdString(), "20008", "021");
        ParamMap m = new ParamMap();
        m.putLong("hosId", WellebexServerManager.getHosIdAsLong());
        m.put("oId", payId);
        m.put("itIds", itemId);

        CloudUtil.postSecure(url, m, buildHeaders(true), context,
                new CommonCallBack<>(listener), PaySigninfoRes.class, createSecurityConfig());
    }

    public static void getSignInfoForPayment(Context context, String orderId, String itemId, String paymentId, IHttpRequestListener<PaySigninfoRes> listener) {
        // Like getSignInfoForOrder but with action 025 and an added paymentId; orderId fills oId.
        String url = WellebexUrlManager.buildRestUrl(WellebexServerManager.getHosIdString(), "20008", "025");
        ParamMap m = new ParamMap();
        m.putLong("hosId", WellebexServerManager.getHosIdAsLong());
        m.put("oId", orderId);
        m.put("itIds", itemId);
        m.put("paymentId", paymentId);

        CloudUtil.postSecure(url, m, buildHeaders(true), context,
                new CommonCallBack<>(listener), PaySigninfoRes.class, createSecurityConfig());
    }

    public static void submitRegistrationInfo(Context context, String regId,
                                              String orderCode, String patId, String accessPatId,
                                              String patName, String phoneNo, String cardNo,
                                              IHttpRequestListener<Object> listener) {
        // Registration details go to service 20010 with action 003; regId is sent under the key
        // oregId.
        String url = WellebexUrlManager.buildRestUrl(WellebexServerManager.getHosIdString(), "20010", "003");
        ParamMap p = new ParamMap();
        p.put("oregId", regId);
        p.put("orderCode", orderCode);
        p.put("patId", patId);
        p.put("accessPatId", accessPatId);
        p.put("patName", patName);
        p.put("phoneNo", phoneNo);
        p.put("cardNo", cardNo);
        // The listener is typed to Object and Object.class is passed as the result type, so no
        // specific response class is used.
        CloudUtil.postSecure(url,
                p, BaseRequest.buildHeaders(true),
                context, new CommonCallBack<>(listener), Object.class, createSecurityConfig());
    }
}
