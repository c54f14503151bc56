/*
 * Lists the trade states for payment, refund, cancellation and closing, each pairing a stored
 * string value with an Android string resource id for its hint text; it offers no lookup from
 * value.
 */
package com.wellebex.pay.enums;

import com.wellebex.pay.v4.R;

public enum TradeStatus {

    // 交易关闭失败状态
    CLOSE_FAILED("close_failed", R.string.hs_pay_status_close_failed_hint),
    // 关闭成功
    CLOSE_SUCCESS("close_success", R.string.hs_pay_status_close_success_hint),
    // 交易撤销失败
    CANCLE_FAILED("cancle_failed", R.string.hs_pay_status_cancle_failed_hint),
    // 交易撤销成功
    CANCLE_SUCCESS("cancle_success", R.string.hs_pay_status_cancle_success_hint),

    // 退款失败
    REFUND_FAILED("refund_failed", R.string.hs_pay_status_refund_failed_hint),
    // 退款成功
    REFUND_SUCCESS("refund_success", R.string.hs_pay_status_refund_success_hint),
    // 退款申请成功
    REFUND_APPLY_SUCCESS("refund_apply_success", R.string.hs_pay_status_refund_apply_success_hint),

    // 交易失败
    PAY_FAILED("pay_failed", R.string.hs_pay_status_pay_failed_hint),
    // 交易成功
    PAY_SUCCESS("pay_success", R.string.hs_pay_status_pay_success_hint),
    // 待支付
    WAIT_PAY("wait_pay", R.string.hs_pay_status_wait_pay_hint);

    private String value;
    private int nameResId;

    TradeStatus(String value, int nameResId) {
        this.value = value;
        this.nameResId = nameResId;
    }

    public int getNameResId() {
        return nameResId;
    }

    public String getValue() {
        return value;
    }

    /**
     * Both setters change the single shared constant, so a new resource id or value applies to
     * every user of that status for the rest of the process.
     */
    public void setNameResId(int nameResId) {
        this.nameResId = nameResId;
    }

    public void setValue(String value) {
        this.value = value;
    }

}
