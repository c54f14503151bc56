/*
 * String keys and integer codes for payment requests, plus a set of web addresses; the keys name
 * order, fee, patient and payment fields.
 */
package app.pay2;

public class PayConstants {
    public static final String KEY_CHANNEL_NAME = "channelName";
    public static final String KEY_CHARGE_ID = "chargeId";
    public static final String KEY_BIZ_TYPE = "bizType";
    public static final String KEY_RESOURCE_TYPE = "resourceType";

    /**
     * The type codes skip 2, and the three mode codes are split, with MODE_3 declared after the
     * flags.
     */
    public static final int TYPE_1 = 1;
    public static final int TYPE_3 = 3;
    public static final int TYPE_4 = 4;
    public static final int TYPE_5 = 5;
    public static final int TYPE_6 = 6;

    public static final int MODE_1 = 1;
    public static final int MODE_2 = 2;

    /**
     * 8 and 16 occupy separate bits, so 8 | 16 = 24 and each can be tested back out of the
     * combined value with a bitwise AND.
     */
    public static final int FLAG_8 = 8;
    public static final int FLAG_16 = 16;
    public static final int MODE_3 = 3;

    // URLs
    public static final String ALIPAY_HOME_URL = "https://www.alipay.com/";
    /**
     * about:blank is the standard address that browsers and WebViews load as an empty document.
     */
    public static final String BLANK_URL = "about:blank";
    /**
     * The continue and cashier addresses already end in a question mark, so a query string is
     * appended directly without adding one.
     */
    public static final String ALIPAY_CONTINUE_URL = "https://mclient.alipay.com/h5Continue.htm?";
    public static final String ALIPAY_CASHIER_URL = "https://mclient.alipay.com/cashier/mobilepay.htm?";
    public static final String ALIPAY_PLATFORM_SCHEME = "alipays://platformapi";
    public static final String PLATFORM_URL = "http://platform.example";

    public static final String KEY_WX_PAY = "wxpaykey";
    public static final String KEY_OTHER_PLAT_REG_LIST = "isOtherplatReglist";

    public static final String KEY_SELF_PAY  = "isSelfpay";
    public static final String KEY_MEAL_CARD_PAY_FLAG  = "mealCardpayFlag";
    public static final String KEY_ONLINE_CHAT_PAY_FLAG  = "onlineChatPayFlag";
    public static final String KEY_REG_TYPE  = "regType";
    public static final String KEY_COST = "cost";
    public static final String KEY_FEE_ALL = "feeAll";
    public static final String KEY_MEDICAL_FEE = "medicalFee";
    public static final String KEY_REG_ID = "regId";
    public static final String KEY_COST_ID = "costId";
    public static final String KEY_ORDER_CODE = "orderCode";
    public static final String KEY_PATIENT_ACC_ID = "patientAccId";
    public static final String KEY_PATIENT_NAME = "patientName";
    public static final String KEY_PAT_ID = "patId";
    public static final String KEY_PATIENT_PHONE = "patientPhone";
    public static final String KEY_PATIENT_ID_CARD = "patientIDCard";
    /**
     * PayExtraKeys declares KEY_PAY_TYPE and KEY_COST_ID with these same strings, so either
     * class's constant reaches the same entry.
     */
    public static final String KEY_PAY_TYPE = "payType";
    public static final String KEY_ORDER_ID = "orderId";
    public static final String KEY_WEB_URL = "weburl";

}
