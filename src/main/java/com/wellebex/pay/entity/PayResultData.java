/*
 * Mutable holder for the outcome of one payment: order id, trade time as text, a message, the
 * channel enum with its display name, and flags for a user cancel and a timeout.
 */
package com.wellebex.pay.entity;

import com.wellebex.pay.enums.PayChannel;

/**
 * 支付结果数据
 */
public class PayResultData {
    /**
     * A primitive, so an unset order id reads as 0 rather than null.
     */
    private long orderId;

    private String tradeTime;

    private String msg;

    /**
     * Channel and name are set separately; nothing here keeps them consistent.
     */
    private PayChannel payChannel;

    private String payChannelName;

    /**
     * Both flags start false, and nothing prevents both from being true at once.
     */
    private boolean userCancel;

    private boolean timeOut;

    public long getOrderId() {
        return orderId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public String getTradeTime() {
        return tradeTime;
    }

    public void setTradeTime(String tradeTime) {
        this.tradeTime = tradeTime;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public PayChannel getPayChannel() {
        return payChannel;
    }

    public void setPayChannel(PayChannel payChannel) {
        this.payChannel = payChannel;
    }

    public String getPayChannelName() {
        return payChannelName;
    }

    public void setPayChannelName(String payChannelName) {
        this.payChannelName = payChannelName;
    }

    public boolean isUserCancel() {
        return userCancel;
    }

    public void setUserCancel(boolean userCancel) {
        this.userCancel = userCancel;
    }

    public boolean isTimeOut() {
        return timeOut;
    }

    public void setTimeOut(boolean timeOut) {
        this.timeOut = timeOut;
    }
}
