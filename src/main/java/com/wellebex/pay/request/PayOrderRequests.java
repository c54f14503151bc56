/*
 * Builds and sends the app's payment HTTP requests: order-status and patient queries,
 * payment-channel and installment lookups, prepayment info, order creation for several business
 * types, and payment-signing calls. Each public static method picks a target URL from
 * WellebexUrlManager, usually from a service code and a strategy code pair held in the constants
 * below. It fills a ParamMap with the request fields and sends it through CloudUtil.postSecure
 * with headers from buildHeaders(true) and a config from createSecurityConfig(). The listener is
 * wrapped in a CommonCallBack typed to the expected response class. The two task-based helpers,
 * createTaskOrder and createRechargeOrder, pull fields out of a PayTaskInfo and forward them to
 * createPaymentOrder or createFeeOrder, so those shared builders decide the final URL and body.
 */
package com.wellebex.pay.request;

import android.content.Context;

import com.wellebex.abs.param.ParamMap;
import com.wellebex.net.callback.CommonCallBack;
import com.wellebex.net.listener.IHttpRequestListener;
import com.wellebex.net.util.CloudUtil;
import com.wellebex.pay.entity.PayTaskInfo;
import com.wellebex.pay.enums.PayBizType;
import com.wellebex.pay.enums.PayChannel;
import com.wellebex.pay.enums.PayResourceType;
import com.wellebex.pay.enums.TerminalType;
import com.wellebex.pay.response.PatCardDetail;
import com.wellebex.pay.response.PayChannelRes;
import com.wellebex.pay.response.PayCreateOrderRes;
import com.wellebex.pay.response.PayCreditSignRes;
import com.wellebex.pay.response.PayOrderStatusRes;
import com.wellebex.pay.response.PayPeriodizationListRes;
import com.wellebex.pay.response.PrepaymentInfoRes;
import com.wellebex.pay.v4.R;
import com.wellebex.udb.manager.WellebexServerManager;
import com.wellebex.udb.manager.WellebexUrlManager;
import com.wellebex.udb.request.base.BaseRequest;

import org.json.JSONArray;

/**
 * Stateless holder of static request methods; it holds no instance state, so the only shared
 * values are the code constants and whatever WellebexServerManager returns at call time.
 */
public class PayOrderRequests extends BaseRequest{

    /**
     * Strategy codes such as this one are passed together with a matching service code, for
     * example REGISTER_SERVICE_CODE with this value, to the URL builders.
     */
    private static final String REGISTER_ORDER_CODE = "210";     //挂号支付策略

    private static final String PERIODIZATION_CODE = "207";     //医院分期支付查询策略

    private static final String PAT_CARD_CODE = "250";      //患者详情查询策略

    private static final String OL_DIAGNOSIS_CODE = "301";      //在线诊疗订单支付接口策略

    private static final String NETHOS_DIAGNOSIS_CODE = "302";      //片区诊疗订单支付接口策略

    private static final String CREDIT_SIGN_CODE = "354";

    /**
     * 充值服务号
     */
    private static final String RECHARGE_SERVICE_CODE = "20031";

    private static final String GENERAL_SERVICE_CODE = "50001";

    /**在线诊疗订单支付服务号*/
    private static final String OL_DIAGNOSIS_SERVICE_CODE = "50010";

    /**片区诊疗订单支付服务号*/
    private static final String NETHOS_DIAGNOSIS_SERVICE_CODE = "50011";

    /**患者数据查询服务号*/
    private static final String PAT_CARD_SERVICE_CODE = "50020";

    /**挂号支付服务号*/
    private static final String REGISTER_SERVICE_CODE = "50064";

    /**
     * 生成支付订单服务号
     */
    private static final String TASK_ORDER_SERVICE_CODE = "50110";

    private static final String ORDER_STATUS_SERVICE_CODE = "50170";//取订单状态

    /**
     * 医院分期支付查询服务
     */
    private static final String PERIODIZATION_SERVICE_CODE = "60082";

    /**费用订单服务号*/
    private static final String COST_ORDER_SERVICE_CODE = "60310";

    /**
     * 预存款信息服务号
     */
    private static final String PREPAYMENT_SERVICE_CODE = "68170";

    /**
     * 生成业务订单
     */
    private static final String BIZ_ORDER_SERVICE_CODE = "80110";

    /**
     * 充值业务策略
     */
    private static final String RECHARGE_BIZ_CODE = "004";

    /**
     * 预存款业务策略
     */
    private static final String PREPAYMENT_BIZ_CODE = "014";


    /**
     * 订单业务策略
     */
    private static final String ORDER_BIZ_CODE = "100";

    /**
     * 业务支付业务策略
     */
    private static final String BIZ_PAY_CODE = "110";

    /**
     * 缴费业务策略
     */
    private static final String REGISTER_PAY_CODE = "115";

    /***********************************单独请求接口方法*****************************************/
    /**
     * 查询订单状态
     * @param context
     * @param orderId
     * @param bizType
     * @param resourceType
     * @param listener
     */
    public static void queryOrderStatus(Context context, Long orderId, PayBizType bizType,
                                        PayResourceType resourceType, IHttpRequestListener<PayOrderStatusRes> listener){
        // The hospital URL is the default; the switch below replaces it only for JYT and YUN, so
        // every other resource type keeps this URL. resourceType must not be null, because a
        // switch on a null enum throws.
        String url = WellebexUrlManager.getHosUrl(WellebexServerManager.getResourceId(), ORDER_STATUS_SERVICE_CODE, ORDER_BIZ_CODE);

        switch (resourceType){
            case JYT:
                url = WellebexUrlManager.getJytUrl(ORDER_STATUS_SERVICE_CODE, ORDER_BIZ_CODE);
                break;

            case YUN:
                url = WellebexUrlManager.getYunUrl(WellebexServerManager.getResourceId(), ORDER_STATUS_SERVICE_CODE, ORDER_BIZ_CODE);
                break;

            default:
                break;
        }

        ParamMap params = new ParamMap();
        // A null, zero or negative id is turned into null, so the request never carries a
        // non-positive id; for example 0 becomes null and 42 stays 42.
        if (orderId == null || orderId <= 0){
            orderId = null;
        }
        params.putLong("hosId", orderId);
        // bizType is dereferenced twice here, so callers must pass a non-null value.
        params.put("bizType", bizType.getValue());
        params.put("bizId", bizType.getBizId());
        CloudUtil.postSecure(url, params, buildHeaders(true),
                context, new CommonCallBack<>(listener), PayOrderStatusRes.class, createSecurityConfig(),false);
    }
    /**
     * 查询患者详情
     * @param context
     * @param patId
     * @param puicId
     * @param listener
     */
    public static void getPatCardDetail(Context context, Long patId, Long puicId, IHttpRequestListener<PatCardDetail> listener){
        // Patient detail lookups always go to the JYT URL, whatever resource is current.
        String url = WellebexUrlManager.getJytUrl(PAT_CARD_SERVICE_CODE, PAT_CARD_CODE);
        ParamMap params = new ParamMap();
        params.putLong("patId", patId);
        params.putLong("puicId", puicId);
        CloudUtil.postSecure(url, params, buildHeaders(true),
                context, new CommonCallBack<>(listener), PatCardDetail.class, createSecurityConfig(),false);
    }

    /**
     * 获取支付配置列表
     * @param context
     * @param partnerId
     * @param listener
     */
    public static void getPayChannelList(Context context, Long partnerId, Long districtId, String resourceType, String bizType,
                                         String payeeType, String payeeId, String drugDealerId, String orderType, IHttpRequestListener<PayChannelRes> listener){
        // The BMS server value is used as a format pattern, and the channel-list path from a
        // string resource is substituted into it.
        String serverFormat = WellebexServerManager.getBmsServer();
        String url = String.format(serverFormat, context.getString(R.string.hs_pay_channel_list_url));
        ParamMap params = new ParamMap();
        // Every filter value is passed through unchanged; only the terminal type and the current
        // resource id are filled in by this method.
        params.putLong("partnerId", partnerId);//单位标识
        params.put("terminalType", TerminalType.ANDROID_APP.getValue());//终端类型
        params.put("bizType", bizType);//业务类型
        params.putLong("districtId", districtId);//区域id
        params.put("resourceType", resourceType);//资源类型
        params.put("payeeType", payeeType);//收款人类型
        params.put("payeeId", payeeId); //收款人Id
        params.put("drugDealerId", drugDealerId);//经销商ID
        params.put("orderType", orderType);
        params.put("resourceId", WellebexServerManager.getResourceId());
        CloudUtil.postSecure(url, params, buildHeaders(true),
                context, new CommonCallBack<>(listener), PayChannelRes.class, createSecurityConfig(), false);
    }

    /**
     * 获取分期列表(医院用)
     * @param context 上下文对象
     * @param resourceType
     * @param hosId
     * @param channel
     * @param total
     * @param bizType 业务类型
     * @param listener
     */
    public static void getPeriodizationList(final Context context,
                                            final String resourceType,
                                            final Long hosId,
                                            final Integer channel,
                                            final String total,
                                            final Integer bizType,
                                            final IHttpRequestListener<PayPeriodizationListRes> listener) {
        // Installment lookups use a dedicated periodization URL built from the current resource id
        // and the periodization service and strategy codes.
        String url = WellebexUrlManager.getPeriodizationUrl(WellebexServerManager.getResourceId(), PERIODIZATION_SERVICE_CODE, PERIODIZATION_CODE);
        ParamMap params = new ParamMap();
        params.put("resourceType", resourceType);
        Long realHosId = null;
        // A null or non-positive hospital id is sent as null instead of as the number itself.
        if (null != hosId && hosId > 0) {
            realHosId = hosId;
        }
        params.putLong("hosId", realHosId);
        params.putInteger("channel", channel);
        params.put("total",total);
        params.putInteger("bizType", bizType);
        CloudUtil.postSecure(url, params, buildHeaders(true),
                context, new CommonCallBack<>(listener), PayPeriodizationListRes.class,createSecurityConfig(),false);
    }

    /**
     * 获取预存款支付信息
     *
     * @param hosId
     */
    public static void getPrepaymentInfo(final Context context,
                                         final Long hosId,
                                         final Long patId,
                                         final Long puicId,
                                         final Integer rechargeType,
                                         final IHttpRequestListener<PrepaymentInfoRes> listener) {
        // hosId must be non-null here: it is turned into the URL's resource segment with
        // toString(), and it is unboxed again in the check below.
        String url = WellebexUrlManager.getYunUrl(hosId.toString(),
                PREPAYMENT_SERVICE_CODE,
                PREPAYMENT_BIZ_CODE);
        ParamMap params = new ParamMap();
        Long realHosId = null;
        // A zero or negative hosId is still used in the URL above but is sent as null in the body.
        if (hosId > 0) {
            realHosId = hosId;
        }
        params.putLong("hosId", realHosId);
        params.putLong("patId", patId);
        params.putLong("puicId", puicId);
        params.putInteger("rechargeType",rechargeType);
        CloudUtil.postSecure(url, params, buildHeaders(true),
                context, new CommonCallBack<>(listener), PrepaymentInfoRes.class,createSecurityConfig(),false);
    }

    /**
     * 生成费用订单
     *
     * @param bizId   （业务标识）
     * @param hosId   （医院唯一标识）
     * @param bizType （业务类型）
     * @param listener
     */
    public static void createCostOrder(final Context context,
                                                 final Long hosId, final Integer bizType, final Long bizId,
                                                 JSONArray costIds,
                                                 final Long patId, final Long pcId,
                                                 final Double tradeFee, final Integer uniqueFlag,
                                                 final IHttpRequestListener<PayCreateOrderRes> listener) {
        // Cost orders go to the hospital URL with the cost-order service code and the shared order
        // strategy code.
        String url = WellebexUrlManager.getHosUrl(WellebexServerManager.getResourceId(),
                COST_ORDER_SERVICE_CODE,
                ORDER_BIZ_CODE);
        ParamMap params = new ParamMap();
        params.putLong("hosId", hosId);
        params.putInteger("bizType", bizType);
        params.putLong("bizId", bizId);
        params.put("costIds", costIds);
        params.putLong("patId", patId);
        params.putLong("pcId", pcId);
        params.putDouble("tradeFee", tradeFee);
        // The uniqueFlag argument is sent under the key "channel".
        params.putInteger("channel", uniqueFlag);
        CloudUtil.postSecure(url, params, buildHeaders(true),
                context, new CommonCallBack<>(listener), PayCreateOrderRes.class, createSecurityConfig(),false);
    }

    /**
     * 根据任务信息生成订单
     *
     * @param task      任务信息对象
     * @param listener
     */
    public static void createTaskOrder(Context context, final PayTaskInfo task,
                                       IHttpRequestListener<PayCreateOrderRes> listener) {
        // Each field falls back to null when the task or the channel result is absent, so a null
        // task still produces a request with mostly empty fields.
        Long hosId = (task == null) ? null : task.getHosId();
        PayBizType bizType = (task == null) ? null : task.getBizType();
        String bizTypeStr = (bizType == null) ? null : bizType.getBizId();
        String cpUseId = (task == null) ? null : task.getCpUseId();
        PayChannelRes channelRes = (task == null) ? null : task.getChannelRes();
        Long refId = (channelRes == null) ? null : channelRes.getRefId();
        String channelProduct = (channelRes == null) ? null : channelRes.getChannelProduct();
        String channelType = (channelRes == null) ? null : channelRes.getChannelType();
        JSONArray costIds = (task == null) ? null : task.getCostIds();
        // When the task has cost ids, their JSON text replaces the business id; for example
        // ["c1","c2"] is forwarded instead of the bizType's own id, and createPaymentOrder later
        // parses it back into an array.
        bizTypeStr = costIds == null ? bizTypeStr : costIds.toString();
        // The return URL, app id, client IP and open id are always null on this path; only the
        // coupon use id comes from the task.
        createPaymentOrder(context, hosId, bizType, bizTypeStr, channelProduct, channelType, refId,
                null, cpUseId, null, null, null, listener);
    }

    /**
     * 新生成充值订单
     *
     * @param task
     * @param listener
     */
    public static void createRechargeOrder(Context context, final PayTaskInfo task,
                                           IHttpRequestListener<PayCreateOrderRes> listener) {
        // The same null-tolerant extraction as createTaskOrder, except that the channel type is
        // not read because createFeeOrder does not send it.
        Long hosId = (task == null) ? null : task.getHosId();
        PayBizType bizType = (task == null) ? null : task.getBizType();
        String bizTypeStr = (bizType == null) ? null : bizType.getBizId();
        String cpUseId = (task == null) ? null : task.getCpUseId();
        PayChannelRes channelRes = (task == null) ? null : task.getChannelRes();
        Long refId = (channelRes == null) ? null : channelRes.getRefId();
        String channelProduct = (channelRes == null) ? null : channelRes.getChannelProduct();
        JSONArray costIds = (task == null) ? null : task.getCostIds();
        bizTypeStr = costIds == null ? bizTypeStr : costIds.toString();
        // getTotalFee() is reached only when bizType is RECHARGE, and a non-null bizType means the
        // task was non-null, so this cannot dereference a null task; for other types the amount is
        // null.
        Double totalFee = bizType == PayBizType.RECHARGE ? task.getTotalFee() : null;
        createFeeOrder(context, hosId, bizType,
                bizTypeStr, totalFee, channelProduct, refId, null,
                cpUseId, listener);
    }

    /**
     * 生成业务订单
     *
     * @param hosId     （医院唯一标识）
     * @param bizType   （业务类型）
     * @param bizId     （业务标识）
     * @param costIds   （缴费号）
     * @param patId     （患者标识）
     * @param pcId      （患者病历号）
     * @param bizAmount （业务总金额）
     * @param payBy     （支付方式）
     * @param listener
     */
    public static void createBizOrder(final Context context, final Long hosId,
                                      final String bizType, final Long bizId,
                                      final JSONArray costIds,
                                      final Long patId, final Long pcId,
                                      final Double bizAmount,
                                      final String payBy,
                                      final IHttpRequestListener<PayCreateOrderRes> listener) {
        // Business orders always use the YUN URL with the business-order service code and the
        // business-pay strategy code.
        String url = WellebexUrlManager.getYunUrl(WellebexServerManager.getResourceId(), BIZ_ORDER_SERVICE_CODE,
                BIZ_PAY_CODE);
        ParamMap params = new ParamMap();
        params.putLong("hosId", hosId);
        params.put("bizType", bizType);
        params.putLong("bizId", bizId);
        params.put("costIds", costIds);
        params.putLong("patId", patId);
        params.putLong("pcId", pcId);
        params.putDouble("bizAmount", bizAmount);
        params.put("payBy", payBy);
        // bizType here is a plain string that is sent as given, unlike the enum-based builders
        // below.
        CloudUtil.postSecure(url, params, buildHeaders(true), context, new CommonCallBack<>(listener), PayCreateOrderRes.class , createSecurityConfig(),false);
    }

    /**
     * 按业务类型选择接口生成支付订单
     */
    public static void createPaymentOrder(Context ctx, final Long hosId,
                                  final PayBizType bizType,
                                  final String bizIds,
                                  final String channelProduct,
                                  final String channelType,
                                  final Long refId,
                                  final String returnUrl,
                                  final String couponUseId,
                                  final String appId,
                                  final String clientIp,
                                  final String openId,
                                  final IHttpRequestListener<PayCreateOrderRes> listener) {

        // The URL depends only on bizType: two diagnosis types use the diagnosis URL, the two
        // recharge types use the recharge codes, register and third-party app share one fixed pair
        // of codes, and self pay has its own pair. For any other type, including null, the URL
        // stays an empty string and is passed on as is.
        String url = "";
        if (bizType == PayBizType.OL_DIAGNOSIS) {
            url = WellebexUrlManager.getDiagnosisUrl(WellebexServerManager.getResourceId(), OL_DIAGNOSIS_SERVICE_CODE,
                    OL_DIAGNOSIS_CODE);
        } else if (bizType == PayBizType.NETHOS_DIAGNOSIS) {
            url = WellebexUrlManager.getDiagnosisUrl(WellebexServerManager.getResourceId(), NETHOS_DIAGNOSIS_SERVICE_CODE,
                    NETHOS_DIAGNOSIS_CODE);
        } else if (bizType == PayBizType.RECHARGE || bizType == PayBizType.MEAL_CARD_RECHARGE){
            //充值
            url = WellebexUrlManager.getHosUrl(WellebexServerManager.getResourceId(), RECHARGE_SERVICE_CODE,
                    RECHARGE_BIZ_CODE);
        } else if (bizType == PayBizType.REGISTER || bizType == PayBizType.THIRD_APP){
            //挂号以及三方应用
            url = WellebexUrlManager.getHosUrl(WellebexServerManager.getResourceId(), "20008", "0202");
        } else if (bizType == PayBizType.SELF_PAY){
            //自助缴费
            url = WellebexUrlManager.getHosUrl(WellebexServerManager.getResourceId(), "20016", "030");
        }

        ParamMap params = new ParamMap();
        params.putLong("hosId", hosId);
        // The body carries the enum's value, not its biz id; a null type sends null.
        params.put("bizType", bizType == null ? null : bizType.getValue());

        try{
            // A bare id is wrapped in a one-element array, for example "123" becomes ["123"],
            // while text containing a bracket is parsed as JSON, for example "[1,2]" becomes an
            // array of 1 and 2.
            if (bizIds != null && !bizIds.contains("[") && !bizIds.contains("]")) {
                JSONArray array = new JSONArray();
                array.put(bizIds);
                params.put("bizIds", array);
            } else {
                params.put("bizIds", new JSONArray(bizIds));
            }
        } catch (Exception e) {
            params.put("bizIds", bizIds);
        }
        // The same input is also sent unparsed under "bizId", so the body holds both forms.
        params.put("bizId", bizIds);

        params.put("channelProduct", channelProduct);
        params.put("channelType", channelType);
        params.putLong("refId", refId);
        // The terminal type is always the Android app value, whatever the caller passes.
        params.put("payTerminalType", TerminalType.ANDROID_APP.getValue());//终端类型
        params.put("returnUrl", returnUrl);
        params.put("couponUseId", couponUseId);
        params.put("appId", appId);
        params.put("clientIp", clientIp);
        params.put("openId", openId);
        CloudUtil.postSecure(url, params, buildHeaders(true), ctx, new CommonCallBack<>(listener),
                PayCreateOrderRes.class, createSecurityConfig(), false);
    }

    /**
     * 生成挂号缴费订单
     *
     * @param hosId
     * @param bizType
     * @param bizIds
     * @param listener
     */
    public static void createFeeOrder(Context ctx, final Long hosId,
                                     final PayBizType bizType,
                                     final String bizIds,
                                     final Double rechargeAmount,
                                     final String channelProduct,
                                     final Long refId,
                                     final String returnUrl,
                                     final String couponUseId,
                                     final IHttpRequestListener<PayCreateOrderRes> listener) {

        // Only REGISTER and REGISTER_TODAY go to the register endpoint; every other type,
        // including null, goes to the business-order endpoint with the fee strategy code.
        String url = "";
        //包含挂号和当日挂号
        if (bizType == PayBizType.REGISTER ||
                bizType == PayBizType.REGISTER_TODAY) {

            url = WellebexUrlManager.getYunUrl(WellebexServerManager.getResourceId(), REGISTER_SERVICE_CODE,
                    REGISTER_ORDER_CODE);
        } else {

            url = WellebexUrlManager.getYunUrl(WellebexServerManager.getResourceId(), BIZ_ORDER_SERVICE_CODE,
                    REGISTER_PAY_CODE);
        }
        ParamMap params = new ParamMap();
        params.putLong("hosId", hosId);
        params.put("bizType", bizType == null ? null : bizType.getValue());

        // bizIds gets the same wrapping and parsing as in createPaymentOrder, but no unparsed
        // "bizId" copy is added.
        try {
            if (bizIds != null && !bizIds.contains("[") && !bizIds.contains("]")) {
                JSONArray array = new JSONArray();
                array.put(bizIds);
                params.put("bizIds", array);
            } else {
                params.put("bizIds", new JSONArray(bizIds));
            }
        } catch (Exception e) {
            params.put("bizIds", bizIds);
        }
        // rechargeAmount may be null; createRechargeOrder passes a value only for the RECHARGE
        // type.
        params.putDouble("rechargeAmount", rechargeAmount);
        // Unlike createPaymentOrder, no channel type, app id, client IP or open id is sent.
        params.put("channelProduct", channelProduct);
        params.putLong("refId", refId);
        params.put("payTerminalType", TerminalType.ANDROID_APP.getValue());//终端类型
        params.put("returnUrl", returnUrl);
        params.put("couponUseId", couponUseId);
        CloudUtil.postSecure(url, params, buildHeaders(true), ctx, new CommonCallBack<>(listener),
                PayCreateOrderRes.class, createSecurityConfig(), false);
    }

    /**
     *  支付签约查询接口（判断是否已签约服务）
     * @param context
     * @param partnerId
     * @param resourceType
     * @param bizType
     * @param channelRes
     * @param payerType
     * @param bindCard
     * @param druglist
     * @param listener
     */
    public static void querySign(Context context,
                                 Long partnerId,
                                 PayResourceType resourceType,
                                 PayBizType bizType,
                                 PayChannelRes channelRes ,
                                 String payerType,
                                 String bindCard,
                                 String druglist,
                                 IHttpRequestListener<PayCreditSignRes> listener){
        // Sign queries go to a fixed open-API path rather than a URL built from service codes.
        String url = WellebexUrlManager.getOpenApiUrl("openapi/sign/query");
        ParamMap params = new ParamMap();
        params.putLong("partnerId", partnerId);
        // bizType and channelRes are both dereferenced without checks, so neither may be null.
        params.put("bizType", bizType.getValue());
        params.put("terminalType", TerminalType.ANDROID_APP.getValue());
        params.put("channelType", channelRes.getChannelType());
        // The boolean from getChannelControl() is sent under the key "channelProduct", not the
        // channel product string.
        params.putBoolean("channelProduct", channelRes.getChannelControl());

        // resourceType is optional; when it is null the key is left out, while the resource id is
        // always sent.
        if(resourceType != null){
            params.put("resourceType",resourceType.getValue());
        }
        params.put("resourceId", WellebexServerManager.getResourceId());
        // The payer type, bind card and drug list arguments are sent under the payee type, payee
        // id and drug dealer id keys.
        params.put("payeeType",payerType);
        params.put("payeeId",bindCard);
        params.put("drugDealerId",druglist);
        CloudUtil.postSecure(url, params, buildHeaders(true),
                context, new CommonCallBack<>(listener),PayCreditSignRes.class, createSecurityConfig(),false);
    }

    /**
     * 获取对接用户签约信息接口（申请签约服务接口）
     * @param context
     * @param partnerId 对接厂商ID
     * @param resourceType 对接方类型
     * @param bizType 业务类型
     * @param returnUrl 前台跳转链接
     * @param notifyUrl 后台跳转链接
     * @param channel 支付渠道
     * @param listener 回调处理
     */
    public static void requestSign(Context context,
                                   Long partnerId,
                                   PayResourceType resourceType,
                                   PayBizType bizType,
                                   String returnUrl,
                                   String notifyUrl,
                                   PayChannel channel,
                                   IHttpRequestListener<PayCreateOrderRes> listener){
        // Sign requests use the open-API sign path; the response is read as a PayCreateOrderRes.
        String url = WellebexUrlManager.getOpenApiUrl("openapi/sign/sign");
        ParamMap params = new ParamMap();
        params.putLong("partnerId", partnerId);
        params.put("bizType", bizType.getValue());
        params.put("returnUrl",returnUrl);
        params.put("notifyUrl",notifyUrl);
        params.put("terminalType", TerminalType.ANDROID_APP.getValue());
        // Only ALI_CREDIT_FOR_MEDICAL maps to "ali"; every other channel is sent as "ten". channel
        // must be non-null, because its value is read on the next line.
        params.put("channelType", channel == PayChannel.ALI_CREDIT_FOR_MEDICAL ? "ali" : "ten");
        params.put("channelProduct", channel.getValue());

        if(resourceType != null){
            params.put("resourceType",resourceType.getValue());
        }
        params.put("resourceId", WellebexServerManager.getResourceId());
        CloudUtil.postSecure(url, params, buildHeaders(true),
                context, new CommonCallBack<>(listener),PayCreateOrderRes.class, createSecurityConfig(),false);
    }


    /**
     *  接收用户签约后返回数据
     * @param context  当前界面上下文
     * @param listener  回调处理
     */
    public static void requestSignReturn(Context context, Long partnerId, PayResourceType resourceType,
                                         PayBizType bizType, PayChannel channel,
                                         IHttpRequestListener<PayCreateOrderRes> listener){
        // Sign-return calls send the same business, channel and resource fields as requestSign,
        // without the return and notify URLs.
        String url = WellebexUrlManager.getOpenApiUrl("openapi/sign/signReturn");
        ParamMap params = new ParamMap();
        params.put("bizType", bizType.getValue());
        params.putLong("partnerId", partnerId);
        params.put("terminalType", TerminalType.ANDROID_APP.getValue());
        // The same rule as requestSign applies here: "ali" only for ALI_CREDIT_FOR_MEDICAL,
        // otherwise "ten", and channel must not be null.
        params.put("channelType", channel == PayChannel.ALI_CREDIT_FOR_MEDICAL ? "ali" : "ten");
        params.put("channelProduct", channel.getValue());

        if(resourceType != null){
            params.put("resourceType",resourceType.getValue());
        }
        params.put("resourceId", WellebexServerManager.getResourceId());
        // Unlike every other request in this class, this one takes no trailing flag.
        CloudUtil.postSecure(url, params, buildHeaders(true),
                context, new CommonCallBack<>(listener), PayCreateOrderRes.class, createSecurityConfig());
    }

    /**
     * 生成挂号缴费订单
     *
     * @param task
     * @param listener
     */
    public static void createRegisterOrder(Context context, final PayTaskInfo task,
                                           IHttpRequestListener<PayCreateOrderRes> listener) {
        // Register orders always use the YUN URL with the register service and strategy codes,
        // whatever the task's biz type.
        String url = WellebexUrlManager.getYunUrl(WellebexServerManager.getResourceId(), REGISTER_SERVICE_CODE,
                REGISTER_ORDER_CODE);
        ParamMap params = new ParamMap();
        // With a null task the request is still sent, with an empty body. With a task,
        // getBizType() must be non-null because it is dereferenced.
        if (task != null) {
            params.putLong("hosId", task.getHosId());
            params.put("bizType", task.getBizType().getValue());
            // bizIds is always a one-element array holding the biz type's id; cost ids on the task
            // are not used on this path.
            JSONArray array = new JSONArray();
            array.put(task.getBizType().getBizId());
            params.put("bizIds", array);
            params.put("payTerminalType", TerminalType.ANDROID_APP.getValue());
            PayChannelRes channelRes = task.getChannelRes();
            // Channel product and ref id are added only when the task carries a channel result.
            if (channelRes != null) {
                params.put("channelProduct", channelRes.getChannelProduct());
                params.putLong("refId", channelRes.getRefId());
            }
        }
        CloudUtil.postSecure(url, params, buildHeaders(true), context,
                new CommonCallBack<>(listener), PayCreateOrderRes.class, createSecurityConfig(),false);
    }

    /**
     * 生成支付订单信息(新)
     *
     * @param task     数据对象
     * @param callack  回调对象
     */
    public static void createPayOrder(Context context, final PayTaskInfo task,
                                     final IHttpRequestListener<PayCreateOrderRes> callack) {
        // Task orders go to the JYT URL with the task-order service code and the shared order
        // strategy code.
        String url = WellebexUrlManager.getJytUrl(TASK_ORDER_SERVICE_CODE, ORDER_BIZ_CODE);
        ParamMap params = new ParamMap();
        // When a task is given, its biz type and resource type must be non-null because both are
        // dereferenced; a null task leaves only the terminal type in the body.
        if (task != null) {
            params.putLong("hosId", task.getHosId());
            params.put("bizType", task.getBizType().getValue());
            params.put("bizId", task.getBizType().getBizId());
            PayChannelRes channelRes = task.getChannelRes();
            if (channelRes != null) {
                // Here the channel product is sent under "payBy", unlike the other order builders,
                // which use "channelProduct".
                params.put("payBy", channelRes.getChannelProduct());
                params.putLong("refId", channelRes.getRefId());
            }
            params.put("resourceType", task.getResourceType().getValue());
            params.put("resourceId", task.getResourceId());
            params.putLong("districtId",task.getDistrictId());
        }
        // The terminal type is added outside the null check, so it is present even when task is
        // null.
        params.put("terminalType", TerminalType.ANDROID_APP.getValue());
        CloudUtil.postSecure(url, params, buildHeaders(true), context,
                new CommonCallBack<>(callack), PayCreateOrderRes.class,createSecurityConfig(), false);
    }
}
