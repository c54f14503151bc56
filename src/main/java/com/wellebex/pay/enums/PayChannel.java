/*
 * Lists the payment channels, each pairing a string value, an Android string resource id for its
 * display label and an integer code. The static lookups scan values() in declaration order and
 * fall back to UNKNOWN instead of null, so callers always get a constant. Name-based lookups
 * compare the Java constant name, and value-based ones compare the value string. Many channels
 * share one label, so nameResId cannot identify a channel. getChannelName passes the matched
 * channel to H5PayUtil to produce the text.
 */
package com.wellebex.pay.enums;

import com.wellebex.pay.util.H5PayUtil;
import com.wellebex.pay.v4.R;

public enum PayChannel {
    JYT_SHOUX_CARD ("jyt_shoux_card", R.string.hs_pay_jyt_card_label, 0x74),// 交易宝扫描收费卡
    ZERO_FEE ("zero_fee", R.string.hs_pay_zero_fee_lasbel, 0x67),
    UMS_TENPAY_OFFICIAL_ACCOUNTS ("ums_tenpay_official_accounts", R.string.wellebex_pay_weixin_label, 0x6d),
    UMS_UNIPAY_SELF_MACHINE ("ums_unipay_self_machine", R.string.wellebex_pay_bank_label, 0x72),// 交易宝自助机
    UMS_ALIPAY_BAR_CODE ("ums_alipay_bar_code", R.string.wellebex_pay_alipay_label, 0x6f),//交易宝中台下单付款码支付宝
    UMS_TENPAY_BAR_CODE ("ums_tenpay_bar_code", R.string.wellebex_pay_weixin_label, 0x70),//交易宝中台下单付款码微信
    UMS_UNIPAY_BAR_CODE ("ums_unipay_bar_code", R.string.hs_pay_unipay_quick_label, 0x71),// 交易宝中台下单付款码银联
    UMS_UNIPAY_APP("ums_unipay_app", R.string.hs_pay_unipay_quick_label, 0x6a),//中台银联
    UMS_TENPAY_APP("ums_tenpay_app", R.string.wellebex_pay_weixin_label, 0x69),//中台微信
    UMS_ALIPAY_APP("ums_alipay_app", R.string.wellebex_pay_alipay_label, 0x68),//中台支付宝
    BIA_FACE("bia_face", R.string.wellebex_pay_bia_face_label, 72),
    BIA_ECARD("bia_ecard", R.string.wellebex_pay_bia_ecard_coupon_label, 71),
    ZERO_ALL_COUPON("zero_all_coupon", R.string.wellebex_pay_zero_all_coupon_label, 20),
    ZERO_INSURANCE("zero_insurance", R.string.wellebex_pay_zero_insurance_label, 17),
    ZERO_PRE_PAYMENT("zero_pre_payment", R.string.wellebex_pay_zero_pre_payment_label, 14),
    ZERO_FREE_CLINIC("zero_free_clinic", R.string.wellebex_pay_zero_free_clinic_label, 1),
    UNI_SCAN_CODE("uni_scan_code", R.string.wellebex_pay_bank_label, 59),
    UNI_BAR_CODE("uni_bar_code", R.string.wellebex_pay_bank_label, 58),
    UNI_NONJUMP_TOKEN("uni_nonjump_token", R.string.wellebex_pay_bank_label, 52),
    UNI_MOBILE_WEB("uni_mobile_web", R.string.wellebex_pay_bank_label, 119),
    UNI_APP("uni_app", R.string.wellebex_pay_bank_label, 57),
    UNI_GATEWAY("uni_gateway", R.string.wellebex_pay_bank_label, 60),
    TEN_BAR_CODE("ten_bar_code", R.string.wellebex_pay_weixin_label, 26),
    TEN_SCAN_CODE("ten_scan_code", R.string.wellebex_pay_weixin_label, 28),
    TEN_MINIAPP("ten_miniapp", R.string.wellebex_pay_weixin_label, 81),
    TEN_OFFICIAL_ACCOUNTS("ten_official_accounts", R.string.wellebex_pay_weixin_label, 15),
    TEN_MOBILE_WEB("ten_mobile_web", R.string.wellebex_pay_weixin_label, 18),
    TEN_APP_MERGE("ten_app_merge", R.string.wellebex_pay_weixin_label, 19),
    TEN_APP("ten_app", R.string.wellebex_pay_weixin_label, 3),
    ALI_ANT_CREDIT_MOBILE_WEB("ali_ant_credit_mobile_web", R.string.wellebex_pay_alipay_label, 50), // 蚂蚁金服信用支付H5
    ALI_CREDIT_FOR_MEDICAL("ali_credit_for_medical", R.string.wellebex_pay_alicreditpay_label, 0x1e),//蚂蚁花呗
    /**
     * Its value is upper case, so getChannelByValue must be passed "ALI_ANT_CREDIT_APP" exactly,
     * because equals is case-sensitive.
     */
    ALI_ANT_CREDIT_APP("ALI_ANT_CREDIT_APP", R.string.wellebex_pay_alipay_label, 49), // 蚂蚁金服信用支付
    /**
     * The value differs from the constant name here: getChannelByValue("ali_face_code") and
     * getChannelByName("ALI_SMILE_PAY") both reach this constant, but
     * getChannelByValue("ali_smile_pay") gives UNKNOWN.
     */
    ALI_SMILE_PAY("ali_face_code", R.string.wellebex_pay_alipay_label, 73),
    ALI_BAR_CODE("ali_bar_code", R.string.wellebex_pay_alipay_label, 25),
    ALI_SCAN_CODE("ali_scan_code", R.string.wellebex_pay_alipay_label, 27),
    ALI_MINI_APP("ali_miniapp", R.string.wellebex_pay_alipay_label, 61),
    ALI_MOBILE_WEB("ali_mobile_web", R.string.wellebex_pay_alipay_label, 16),
    ALI_APP("ali_app", R.string.wellebex_pay_alipay_label, 2),
    JSS_PAY("jss_pay", R.string.wellebex_pay_jss, 78),// 本地(江苏医保)
    WANG_YK_PAY("wang_yk_pay", R.string.wellebex_pay_wang_yk, 84),// 网络医院(诊间医保)
    INS_GZ_MED("ins_gz_med", R.string.wellebex_pay_ins_gz_med, 82),//广州医保
    GZF_PAYMENT("gzf_payment", R.string.wellebex_pay_gzf, 137), // 工行融e联
    INS_TEN_TY_MED("ins_ten_ty_med", R.string.hs_pay_ins_ten_label, 138),// 微信统一预下单
    ICBC_TEN_APP("icbc_ten_app_agg", R.string.hs_pay_ins_bj_med_label, 140),// 北京微信统一预下单
    INS_BJ_MED("ins_beijing_med", R.string.hs_pay_ins_bj_med_label, 139),// 北京医保统一预下单
    ICBC_ALI_APP("icbc_ali_app_agg", R.string.hs_pay_ins_bj_med_label, 141),//北京支付渠道聚合
    ins_beijing_med_wechat("ins_beijing_med_wechat", R.string.hs_pay_ins_bj_wecgat_med_label, 142),
    UNKNOWN ("unknown", R.string.wellebex_pay_unknown_label, -1);

    private String value;

    private int nameResId;

    private int code;

    PayChannel(String value, int nameResId, int code) {
        this.value = value;
        this.nameResId = nameResId;
        this.code = code;
    }

    /**
     * Matches against name(), the declared identifier such as "TEN_APP"; a null or unmatched name
     * yields UNKNOWN because String.equals(null) is false.
     */
    public static PayChannel getChannelByName(String name) {
        for (PayChannel channel : PayChannel.values()) {
            if (channel.name().equals(name)) {
                return channel;
            }
        }
        return PayChannel.UNKNOWN;
    }

    /**
     * Compares each constant's value with the argument, so "ten_app" gives TEN_APP. Calling
     * getValue().equals on the constant, not on the argument, means a null argument returns
     * UNKNOWN, but every constant's value must stay non-null or the scan throws.
     */
    public static PayChannel getChannelByValue(String channelValue) {
        for (PayChannel payChannel : PayChannel.values()) {
            if (payChannel.getValue().equals(channelValue)) {
                return payChannel;
            }
        }
        return PayChannel.UNKNOWN;
    }

    /**
     * Runs the same scan as getChannelByValue, but returns the text H5PayUtil builds for the
     * matched channel, or for UNKNOWN when nothing matches.
     */
    public static String getChannelName(String value) {
        for (PayChannel payChannel : PayChannel.values()) {
            if (payChannel.getValue().equals(value)) {
                return H5PayUtil.getChannelName(payChannel);
            }
        }
        return H5PayUtil.getChannelName(PayChannel.UNKNOWN);
    }

    /**
     * Translates a constant name to its value, for example "ZERO_FEE" to "zero_fee"; an unmatched
     * name gives UNKNOWN's value, which is "unknown" unless it was reset through setValue.
     */
    public static String getChannelValueByName(String name) {
        for (PayChannel channel : PayChannel.values()) {
            if (channel.name().equals(name)) {
                return channel.getValue();
            }
        }
        return PayChannel.UNKNOWN.getValue();
    }

    public int getCode() {
        return code;
    }

    public int getNameResId() {
        return nameResId;
    }

    public String getValue() {
        return value;
    }

    public void setNameResId(int nameResId) {
        this.nameResId = nameResId;
    }

    /**
     * Changes the shared constant, so every later value-based lookup in the process sees the new
     * string; if two constants were given the same value, the one declared first would win.
     */
    public void setValue(String value) {
        this.value = value;
    }
}
