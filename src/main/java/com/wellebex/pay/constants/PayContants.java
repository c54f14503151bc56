/*
 * Holds string constants named as bundle keys for payment, registration and patient values. The
 * writer and the reader of each value must use the same constant. The class defines only names and
 * values and has no behaviour.
 */
package com.wellebex.pay.constants;

public class PayContants {
    /**
     * Each constant's string value is the real key. Changing a string breaks any place that still
     * reads the old key, even when the Java name stays the same.
     */
    public final static String BUNDLE_PAY_SELFPAY_COSTID = "costId";
    /**
     * 支付类型
     */
    public final static String BUNDLE_DATA_PAY_TYPE = "payType";
    /**
     * 微信支付key
     */
    public final static String BUNDLE_PAY_WXPAYKEY = "wxpaykey";
    /**
     * 就诊人id
     */
    public final static String BUNDLE_DATA_PAY_ID="patientId";
    /**
     * 就诊人姓名
     */
    public final static String BUNDLE_DATA_PAY_NAME="patientName";
    /**
     * 就诊人账户id
     */
    public final static String BUNDLE_DATA_PAY_ACCID="patientAccId";
    /**
     * 就诊人身份证号码
     */
    public final static String BUNDLE_DATA_PAY_IDCARD = "patientIDCard";
    /**
     * 就诊人手机号码
     */
    public final static String BUNDLE_DATA_PAY_PHONE="patientPhone";
    /**
     * 挂号费用
     */
    public final static String BUNDLE_PAY_COST="cost";
    /**
     * 挂号单号
     */
    public final static String BUNDLE_PAY_ORDERCODE="orderCode";
    /**
     * 挂号id
     */
    public final static String BUNDLE_PAY_REGISTERID="regId";
    /**
     * 是否是外部医院
     */
    public final static String BUNDLE_PAY_ISOHERPLATREGLIST="isOtherplatReglist";
    /**
     * 支付类型
     */
    public final static String BUNDLE_PAY_REGTYPE="regType";

    /**
     * 订单号
     */
    public final static String BUNDLE_DATA_PAY_ORDER_ID="orderId";

}
