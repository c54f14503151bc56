/*
 * Holds the reply to an order-creation call: the channel parameters numbered in the field notes,
 * the signing and trade statuses, and the created order's id. It is a plain bean whose getters and
 * setters only pass references, so unset fields read null.
 */
package com.wellebex.pay.response;

public class PayCreateOrderRes {

  private String appId;//渠道需要的参数1
  private String channelProduct;//参数2
  private String costId;//参数3
  /**
   * inPaymentNo and outPaymentNo are numbered 5 and 4 in the notes, the reverse of the order in
   * which they are declared.
   */
  private String inPaymentNo;//参数5
  private String outPaymentNo;//参数4
  private String sign;//参数8
  private String signInfo;//返回的
  /**
   * Both statuses are raw Strings that this class compares to nothing, so callers must interpret
   * them.
   */
  private String signStatus;//参数6 签约状态
  private String tradeStatus;//参数7 交易状态
  /**
   * orderId is the only numeric field; the payment numbers, statuses and sign are all kept as
   * Strings.
   */
  private Long orderId;

    public String getAppId() {
        return appId;
    }

    public String getChannelProduct() {
        return channelProduct;
    }

    public String getCostId() {
        return costId;
    }

    public String getInPaymentNo() {
        return inPaymentNo;
    }

    public Long getOrderId() {
        return orderId;
    }

    public String getOutPaymentNo() {
        return outPaymentNo;
    }

    public String getSign() {
        return sign;
    }

    public String getSignInfo() {
        return signInfo;
    }

    public String getSignStatus() {
        return signStatus;
    }

    public String getTradeStatus() {
        return tradeStatus;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setChannelProduct(String channelProduct) {
        this.channelProduct = channelProduct;
    }

    public void setCostId(String costId) {
        this.costId = costId;
    }

    public void setInPaymentNo(String inPaymentNo) {
        this.inPaymentNo = inPaymentNo;
    }

    public void setOrderId(Long orderId) {
        this.orderId = orderId;
    }

    public void setOutPaymentNo(String outPaymentNo) {
        this.outPaymentNo = outPaymentNo;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setSignInfo(String signInfo) {
        this.signInfo = signInfo;
    }

    public void setSignStatus(String signStatus) {
        this.signStatus = signStatus;
    }

    public void setTradeStatus(String tradeStatus) {
        this.tradeStatus = tradeStatus;
    }
}
