/*
 * Carries the outcome of a self-pay attempt as a success flag, a payBy value and an order id. The
 * payBy and orderId accessors are plain Java. The success flag's getter and setter are native and
 * are bound by fixHelper.fixfunc.
 */
package com.wellebex.pay.event;

import com.ali.fixHelper;

public class SelfPaySucEvent {
    private boolean isPaysuccess;
    /**
     * This field is a boxed Integer, so it stays null until setPayBy is called, and unboxing it
     * earlier throws.
     */
    private Integer payBy;
    private String orderId;

    static {
        fixHelper.fixfunc(new int[]{2799, 2800});
    }

    public Integer getPayBy() {
        return payBy;
    }

    public void setPayBy(Integer payBy) {
        this.payBy = payBy;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public native boolean isPaysuccess();

    public native void setPaysuccess(boolean paysuccess);
}
