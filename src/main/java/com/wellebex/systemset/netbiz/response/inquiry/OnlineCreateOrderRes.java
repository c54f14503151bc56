/*
 * Returns the id of a created order together with a Boolean flag saying whether the schedule has
 * started; both are null until set.
 */
package com.wellebex.systemset.netbiz.response.inquiry;

/**
 * @ClassName: OnlineCreateOrderRes
 */
public class OnlineCreateOrderRes {
    //订单id
    private Long orderId;
    //排班是否已开始
    private Boolean schStart;

    public Long getOrderId() {
        return orderId;
    }

    public Boolean getSchStart() {
        return schStart;
    }

    public void setOrderId(Long orderId) {
        this.orderId = orderId;
    }

    public void setSchStart(Boolean schStart) {
        this.schStart = schStart;
    }
}
