/*
 * Keys for passing payment article and charge details between screens, plus a zero-amount string
 * and two markers that name fee-detail kinds. "articleTitle", "articleFragment", "chargeId" and
 * "patId" equal the matching IntentKeys values, so extras set through either class are shared.
 */
package com.wellebex.bridge.constants;

/**
 * 支付类文章详情 参数Key
 */
public class PayArticleKeys {

    public static final String ARTICLE_CONTENT = "articleContent" ;

    public static final String ARTICLE_TITLE = "articleTitle";

    public static final String ARTICLE_FRAGMENT = "articleFragment";
    /**
     * 费用ID
     */
    public static final String CHARGE_ID = "chargeId" ;
    /**
     * 费用ID
     */
    public static final String COST_ID = "costId" ;
    public static final String ORDER_NO = "orderNo";
    // 实际支付金额
    public static final String PAY_COST = "payCost" ;
    public static final String PAY_TYPE = "payType";
    public static final String PAY_CHANNEL = "payChannel";
    public static final String PAT_ID = "patId";
    public static final String CHARGE_FEE = "chargeFee";

    /**
     * This is a two-decimal string, so string comparison matches only amounts formatted the same
     * way. "0" or "0.0" do not equal it.
     */
    public static final String ZERO_AMOUNT = "0.00" ;

    /**
     * 医嘱单费用详情
     */
    public static final String CHARGE_FEE_ENUM = "CHARGE_FEE_ENUM";
    /**
     * 住院押金费用详情
     */
    public static final String HOSPITALIZED_FEE_ENUM = "HOSPITALIZED_FEE_ENUM";

}
