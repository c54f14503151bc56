/*
 * Holds the signing data returned for a payment. This covers the app-side request fields (app id,
 * partner id, timestamp, nonce, prepay id, package and signature), a gateway form and a WAP pay
 * URL for web flows, an order id and an SMS verification flag. It has plain getters and setters
 * only, and every value is stored as received.
 */
package com.wellebex.pay.xiehe.netbiz.response;

/**
 * 支付签名返回
 */
public class PaySigninfoRes {

	/**
	 * The getter and setter keep the lowercase o, as getoId and setoId, matching the field name.
	 */
	private Long oId;// 订单号
	private String appId;// 应用ID
	private String sign;// 签名
	private String partnerId;// 商户号
	/**
	 * Kept as a string exactly as received and never parsed into a number here.
	 */
	private String timestamp;// 时间戳
	private String noncestr;// 随机字符串
	private String prepayId;// 预支付ID
	private String bcId;
	private String tenpayPackage;
	private String gatewayForm;
	private String wapPayUrl;

	/**
	 * Boxed, so it can be null as well as true or false, and unboxing it when null throws.
	 */
	private Boolean isNeedSmsVerify;

	public String getAppId() {
		return appId;
	}

	public String getBcId() {
		return bcId;
	}

	public String getGatewayForm() {
		return gatewayForm;
	}

	public Boolean getIsNeedSmsVerify() {
		return isNeedSmsVerify;
	}

	public String getNoncestr() {
		return noncestr;
	}

	public String getPartnerId() {
		return partnerId;
	}

	public String getPrepayId() {
		return prepayId;
	}

	public String getSign() {
		return sign;
	}

	public String getTenpayPackage() {
		return tenpayPackage;
	}

	public String getTimestamp() {
		return timestamp;
	}

	public String getWapPayUrl() {
		return wapPayUrl;
	}

	public Long getoId() {
		return oId;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public void setBcId(String bcId) {
		this.bcId = bcId;
	}

	public void setGatewayForm(String gatewayForm) {
		this.gatewayForm = gatewayForm;
	}

	public void setIsNeedSmsVerify(Boolean isNeedSmsVerify) {
		this.isNeedSmsVerify = isNeedSmsVerify;
	}

	public void setNoncestr(String noncestr) {
		this.noncestr = noncestr;
	}

	public void setPartnerId(String partnerId) {
		this.partnerId = partnerId;
	}

	public void setPrepayId(String prepayId) {
		this.prepayId = prepayId;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}

	public void setTenpayPackage(String tenpayPackage) {
		this.tenpayPackage = tenpayPackage;
	}

	public void setTimestamp(String timestamp) {
		this.timestamp = timestamp;
	}

	public void setWapPayUrl(String wapPayUrl) {
		this.wapPayUrl = wapPayUrl;
	}

	public void setoId(Long oId) {
		this.oId = oId;
	}
	
	

}
