/*
 * Plain holder of seven strings with a one-line getter and setter each and no checks, so every
 * field stays null until set and is returned as stored.
 */
package com.wellebex.pay.response;

/**
 * 微信支付签名（H5 返回的 key=value|... 文本解析所得）
 */
public class PayWeChatSignatureRes {
    private String appid;
    private String partnerId;
    private String prepayId;
    /**
     * Named tenPackage rather than package, since package is a reserved word in Java and cannot be
     * a field name.
     */
    private String tenPackage;
    private String nonceStr;
    /**
     * Kept as text, so it is returned exactly as set, with no parsing.
     */
    private String timeStamp;
    private String sign;

    public String getAppid() { return appid; }
    public void setAppid(String appid) { this.appid = appid; }
    public String getPartnerId() { return partnerId; }
    public void setPartnerId(String partnerId) { this.partnerId = partnerId; }
    public String getPrepayId() { return prepayId; }
    public void setPrepayId(String prepayId) { this.prepayId = prepayId; }
    public String getTenPackage() { return tenPackage; }
    public void setTenPackage(String tenPackage) { this.tenPackage = tenPackage; }
    public String getNonceStr() { return nonceStr; }
    public void setNonceStr(String nonceStr) { this.nonceStr = nonceStr; }
    public String getTimeStamp() { return timeStamp; }
    public void setTimeStamp(String timeStamp) { this.timeStamp = timeStamp; }
    public String getSign() { return sign; }
    public void setSign(String sign) { this.sign = sign; }
}
