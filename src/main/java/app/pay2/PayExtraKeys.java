/*
 * String keys for article sharing, patient card and self-pay details, a fee list, payment results
 * and drug-pickup guidance.
 */
package app.pay2;

public class PayExtraKeys {
    public static final String KEY_ARTICLE_TITLE = "articleTitle";
    public static final String KEY_ARTICLE_CONTENT = "articleContent";
    /**
     * The stored key text is articlelUrl exactly as written, so a lookup must use this constant or
     * that exact text to match.
     */
    public static final String KEY_ARTICLE_URL = "articlelUrl";
    public static final String KEY_ACCESS_REG_ID = "accessRegId";

    public static final String KEY_PATIENT_CARD_NUM = "patientCardNum";
    public static final String KEY_ZERO_FLAG = "zeroFlag";
    public static final String KEY_PATIENT_CARD_TYPE = "patientCardType";
    public static final String KEY_SELFPAY_FEES = "selfpayFees";
    public static final String KEY_SELFPAY_COST = "selfpayCost";
    public static final String KEY_SELFPAY_ACCESS_VISIT_NO = "selfpayAccessVisitNo";



    public static final String KEY_FEE_LIST = "feeList";
    /**
     * These two keys carry the same strings as PayConstants.KEY_PAY_TYPE and KEY_COST_ID.
     */
    public static final String KEY_PAY_TYPE = "payType";
    public static final String KEY_PAY_TIME = "payTime";
    public static final String KEY_PAY_CHANNEL = "payChannel";
    public static final String KEY_COST_ID = "costId";
    public static final String KEY_ORDER_NO = "orderNo";
    public static final String KEY_TRADE_NO = "tradeNo";
    public static final String KEY_PAY_STATUS = "payStatus";

    public static final String KEY_TAKE_DRUG_METHOD = "takeDrugMethod";
    public static final String KEY_GUIDE_HTML = "guideHtml";
}
