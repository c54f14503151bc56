/*
 * Holds the shared keys and fixed values of the pay module: bundle argument names, lower-case
 * payment request parameter names, URL prefixes and schemes used to recognize payment and redirect
 * links, a cache key prefix, and a few int codes. Each key must match on both the side that writes
 * a bundle or map and the side that reads it. There is no logic, only public static final fields.
 */
package com.wellebex.pay.contants;

/**
 * Renaming a value breaks any sender or reader still using the old string, even though the field
 * name stays the same.
 */
public class PayConstants {
    // args
    public static final String PAY_CHANNEL_NAME = "payChannelName";
    public static final String PAY_CHANNEL_CODE = "payChannelCode";
    public static final String PAY_CHANNEL_DEF = "payChannelDef";
    public static final String IS_YI_BAO = "isYiBao";
    public static final String HAS_MED_CARD_CHANNEL = "hasMedCardChannel";
    public static final String IS_CHANNEL_PACK_UP = "isChannelPackUp";
    public static final String DEFAULT_CHANNEL_PACK_UP = "defaultChannelPackUp";
    public static final String ANT_MIN_TRADE_QUOTA = "antMinTradeQuota";
    public static final String PAY_PERIODIZATION_LIST_RES = "payPeriodizationListRes";
    public static final String BIZ_CREATE_ORDER = "bizCreateOrder";
    public static final String PAYEE_TYPE = "payeeType";
    public static final String PAYEE_ID = "payeeId";
    public static final String DRUG_DEALER_ID = "drugDealerId";
    public static final String PAT_ID = "patId";
    public static final String PATIENT_NAME = "patientName";
    public static final String PATIENT_CARD_ID = "patientCardId";
    public static final String PATIENT_CARD_NAME = "patientCardName";
    public static final String PATIENT_CARD_NUM = "patientCardNum";
    // params
    public static final String APP_ID = "appid";
    /**
     * These keys are all lower case, unlike the camelCase argument keys above.
     */
    public static final String PARTNER_ID = "partnerid";
    public static final String PREPAY_ID = "prepayid";
    public static final String PACKAGE = "package";
    public static final String NONCE_STR = "noncestr";
    public static final String TIMESTAMP = "timestamp";
    public static final String SIGN = "sign";
    public static final String XML_WEIXIN_TRADE = "xmlWeixinTrade";
    public static final String ALIPAY_URL_PREFIX = "https://www.alipay.com/";
    public static final String XML_WEIXIN_APP_ID = "xmlWeixinAppId";
    /**
     * A custom scheme with its own host, not an http link.
     */
    public static final String HSYUNTAI_PAY_URL_PREFIX = "exampleapp://medicare.pay.example/";
    /**
     * 支付方式位置缓存Key前缀
     */
    public static final String XML_CHANNEL_POSITION_PREFIX = "xmlChannelPosition_";
    /**
     * The standard empty-page URL that web views accept.
     */
    public static final String BLANK_PAGE_URL = "about:blank";
    public static final String ALI_PREFIX = "Ali";
    /**
     * This is a prefix of ALIPAY_START_APP_URL, so a prefix match on it also matches the start-app
     * link.
     */
    public static final String ALIPAY_PLATFORM_URL = "alipays://platformapi";

    /**
     * An int, unlike the string keys around it.
     */
    public static final int PAY_VERSION_ONE = 1;
    /**
     * 支付宝启动app
     */
    public static final String ALIPAY_START_APP_URL = "alipays://platformapi/startApp";

    public static final String AUTO_AUTH_PATIENT = "autoAuthPatient";

    /**
     * 微信scheme
     */
    public static final String WEIXIN_SCHEME = "weixin://";

    /**
     * Begins with a slash and reads as a path, not as a bundle key.
     */
    public static final String PAY_BIZ_BRIDGE_PATH = "/payBizBridge/PayProvider";

    /**
     * 支付宝h5跳回app的链接
     */
    public static final String ALIPAY_H5_CONTINUE_URL = "mclient.alipay.com/h5Continue.htm";

    // 跳转
    public static final String PPR_ID = "pprId";
    /**
     * An int value; the other numeric constants here are PAY_VERSION_ONE and PAY_CODE_NINE.
     */
    public static final int ALIPAY_REQUEST_CODE = 3000;
    // 支付提示信息
    public static final String PPR_HINT_MSG = "pprHintMsg";
    public static final String MBS_PAY_SCHEME = "mbspay://";
    /**
     * Snake case, unlike the camelCase keys elsewhere, so it must be typed exactly as shown.
     */
    public static final String SUB_CODE = "sub_code";
    public static final int PAY_CODE_NINE = 9;
    /**
     * Also snake case, like SUB_CODE.
     */
    public static final String SIGN_TIME = "sign_time";
    // am param
    public static final String PAY_SHOW_TOOL_BAR = "payShowToolBar";
    public static final String PAY_URL = "payUrl";
    public static final String REFERER = "referer";
    public static final String PAY_TRADE = "payTrade";
    public static final String PAY_ORDER_ID = "payOrderId";
    public static final String PAY_BIZ_TYPE = "payBizType";
    public static final String RESOURCE_TYPE = "resourceType";
    public static final String PAY_BIZ_ID = "payBizId";
    public static final String HOS_ID = "hosId";
    public static final String HOS_NAME = "hosName";
    public static final String HOS_LOGO = "hosLogo";
    public static final String HOS_DIST_ID = "hosDistId";
    public static final String TOTAL_FEE = "totalFee";
    public static final String FEE_LIST = "feeList";
    public static final String CP_USE_ID = "cpUseId";
    public static final String COUNT_DOWN = "countDown";
}
