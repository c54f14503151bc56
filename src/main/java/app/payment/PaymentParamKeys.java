/*
 * Key names for the parameters passed when the payment page is launched, and for the fields read
 * from its success result. The launch keys are grouped by source: web payment, official account
 * and self-service kiosk. Each constant's value is the literal key, and both the sender and the
 * reader must use it exactly.
 */
package app.payment;

public class PaymentParamKeys {
    /**
     * Only the string values matter to whoever reads the parameters. Renaming a constant does no
     * harm, but editing a value breaks the lookup on the other side.
     */
    public static final String guideHtmlKey = "guideHtml";//唤醒支付页面（网页支付）需要传入的，处方用到付款流程html
    public static final String accessRegIdKey = "accessRegId";//唤醒支付页面（网页支付）需要传入的，处方用到付款流程登记ID
    public static final String articleUrlKey = "articlelUrl";//唤醒支付页面（网页支付）需要传入的，公众号文章网页链接
    public static final String articleContentKey = "articleContent";//唤醒支付页面（网页支付）需要传入的，公众号文章内容
    public static final String articleTitleKey = "articleTitle";//唤醒支付页面（网页支付）需要传入的，公众号文章标题


    public static final String patientCardTypeKey = "patientCardType";//唤醒支付页面（公众号）需要传入的，就诊卡类型
    public static final String patientCardNumKey = "patientCardNum";//唤醒支付页面（公众号）需要传入的，就诊卡号

    public static final String selfpayFeesKey = "selfpayFees";//唤醒支付页面（自助机）需要传入的，选择的费用列表
    public static final String selfpayCostKey = "selfpayCost";//唤醒支付页面（自助机）需要传入的，费用总额
    public static final String selfpayAccessVisitNoKey = "selfpayAccessVisitNo";//唤醒支付页面（自助机）需要传入的，就诊流水号


    /**
     * Constants from here on name fields of the success result, not launch inputs.
     */
    public static final String payTypeKey = "payType";//唤醒支付支付成功返回参数，返回的payType字段
    public static final String feeListKey = "feeList";//唤醒支付支付成功返回参数，返回的feeList（费用列表）
    public static final String payTimeKey = "payTime";//唤醒支付支付成功返回参数，返回的支付时间字段
    public static final String payChannelKey = "payChannel";//唤醒支付支付成功返回参数，返回的支付渠道字段
    public static final String zeroFlagKey = "zeroFlag";//唤醒支付支付成功返回参数，返回的后台判断是否使用SDK的字段
    public static final String costIdKey = "costId";//唤醒支付支付成功返回参数，返回的费用单Id
    public static final String orderNoKey = "orderNo";//唤醒支付支付成功返回参数，返回的结算交易单号
    public static final String tradeNoKey = "tradeNo";//唤醒支付支付成功返回参数，返回的支付渠道流水号
    public static final String payStatusKey = "payStatus";//唤醒支付支付成功返回参数，返回的支付状态
    public static final String takeDrugMethodKey = "takeDrugMethod";//唤醒支付支付成功返回参数，返回的取药方式

}
