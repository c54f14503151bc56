/*
 * Holds the response to placing a payment order: signature, payment id, app id, a schStart flag
 * and the order id. It has only getters and setters, and values are stored as given.
 */
package com.wellebex.pay.xiehe.netbiz.response;

public class PayOrderRes {

	private String sign;
	/**
	 * Boxed, like schStart, so both are null until set rather than zero or false.
	 */
	private Long paymentId;
	private String appId;
	private Boolean schStart;
	private String orderId;
	
	public String getAppId() {
		return appId;
	}
	public String getOrderId() {
		return orderId;
	}
	public Long getPaymentId() {
		return paymentId;
	}
	public Boolean getSchStart() {
		return schStart;
	}
	public String getSign() {
		return sign;
	}
	public void setAppId(String appId) {
		this.appId = appId;
	}
	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}
	public void setPaymentId(Long paymentId) {
		this.paymentId = paymentId;
	}
	public void setSchStart(Boolean schStart) {
		this.schStart = schStart;
	}
	public void setSign(String sign) {
		this.sign = sign;
	}
	
}
