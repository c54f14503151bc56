/*
 * Holds the reply to the order status query. H5PayUtil.queryOrderStatus receives it and reads only
 * tradeStatus, to choose between posting a success or a failure PayRequest. The other fields are
 * plain values with getters and setters.
 */
package com.wellebex.pay.response;

public class PayOrderStatusRes {

  private String inPaymentNo;
  private Long isvId;
  private String outPaymentNo;
  private Long partnerId;
  /**
   * The pay date is kept as text with no parsing.
   */
  private String sendPayDate;
  private Double tradeFee;
  /**
   * Compared as a String against TradeStatus.PAY_SUCCESS.getValue(). When the query runs with
   * successFinish set, any other value, null included, counts as not paid.
   */
  private String tradeStatus;
  private String tradeType;

    public String getInPaymentNo() {
        return inPaymentNo;
    }

    public Long getIsvId() {
        return isvId;
    }

    public String getOutPaymentNo() {
        return outPaymentNo;
    }

    public Long getPartnerId() {
        return partnerId;
    }

    public String getSendPayDate() {
        return sendPayDate;
    }

    public Double getTradeFee() {
        return tradeFee;
    }

    public String getTradeStatus() {
        return tradeStatus;
    }

    public String getTradeType() {
        return tradeType;
    }

    public void setInPaymentNo(String inPaymentNo) {
        this.inPaymentNo = inPaymentNo;
    }

    public void setIsvId(Long isvId) {
        this.isvId = isvId;
    }

    public void setOutPaymentNo(String outPaymentNo) {
        this.outPaymentNo = outPaymentNo;
    }

    public void setPartnerId(Long partnerId) {
        this.partnerId = partnerId;
    }

    public void setSendPayDate(String sendPayDate) {
        this.sendPayDate = sendPayDate;
    }

    public void setTradeFee(Double tradeFee) {
        this.tradeFee = tradeFee;
    }

    public void setTradeStatus(String tradeStatus) {
        this.tradeStatus = tradeStatus;
    }

    public void setTradeType(String tradeType) {
        this.tradeType = tradeType;
    }
}
