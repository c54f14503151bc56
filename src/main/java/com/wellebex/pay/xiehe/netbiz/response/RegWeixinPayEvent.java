/*
 * An event object posted on EventBus to report a payment outcome. AlipayWebActivity fills in
 * success, the order id and its channel number before posting.
 */
package com.wellebex.pay.xiehe.netbiz.response;

public class RegWeixinPayEvent {
	private boolean isPaysuccess;
	/**
	 * Stays false unless it is set, so a posted success event reads as not cancelled.
	 */
	private boolean userCancel;
	/**
	 * Boxed and null unless it is set; AlipayWebActivity stores its channel number here, which is
	 * 16 by default.
	 */
	private Integer payBy;//支付的途径
	private String orderId;
	
	public String getOrderId() {
		return orderId;
	}
	public Integer getPayBy() {
		return payBy;
	}
	public boolean isPaysuccess() {
		return isPaysuccess;
	}
	public boolean isUserCancel() {
		return userCancel;
	}
	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}
	public void setPayBy(Integer type) {
		this.payBy = type;
	}
	public void setPaysuccess(boolean isPaysuccess) {
		this.isPaysuccess = isPaysuccess;
	}
	public void setUserCancel(boolean userCancel) {
		this.userCancel = userCancel;
	}

	
}
