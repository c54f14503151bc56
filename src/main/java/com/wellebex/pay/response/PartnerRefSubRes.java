/*
 * Holds one partner-to-channel binding as plain getters and setters with no checks, so every field
 * reads null until it is set. PayChannelRes keeps a list of these for each channel. Nothing here
 * keeps the ids consistent with one another.
 */
package com.wellebex.pay.response;

public class PartnerRefSubRes {

    /// <summary>
    /// 服务商标识
    /// </summary>
    private Long partnerId;

    /// <summary>
    /// 渠道绑定id，wx和ali共用
    /// </summary>
    private Long refId;

    /// <summary>
    /// 子商户id 子商户标识，在wx和ali分别为子appid和子商户号
    /// </summary>
    private Long subAppId;
    /**
     * Held as a String while subAppId is a Long, so the two parts of the sub-merchant identity
     * described above are set and read separately.
     */
    private String subMchId;

    private Long subId;

    /// <summary>
    /// isv在通道id，用于退款等多渠道
    /// </summary>
    private Long subRefId;

    /**
     * The setter stores whatever it is given, null included, with no link to partnerId.
     */
    private Long serverPartnerId;


    /// <summary>
    /// 入账方式 结算账户partneraccount公众号配置用os，小程序配置用new
    /// </summary>
    private String acceptType;

    /**
     * Pairs with acceptType above, but the class does not tie them together: setting one leaves
     * the other unchanged.
     */
    private Long acceptId;

    /**
     * Free text; no allowed values are enforced here.
     */
    private String accountType;

    public Long getAcceptId() {
        return acceptId;
    }

    public String getAcceptType() {
        return acceptType;
    }

    public String getAccountType() {
        return accountType;
    }

    public Long getPartnerId() {
        return partnerId;
    }

    public Long getRefId() {
        return refId;
    }

    public Long getServerPartnerId() {
        return serverPartnerId;
    }

    public Long getSubAppId() {
        return subAppId;
    }

    public Long getSubId() {
        return subId;
    }

    public String getSubMchId() {
        return subMchId;
    }

    public Long getSubRefId() {
        return subRefId;
    }

    public void setAcceptId(Long acceptId) {
        this.acceptId = acceptId;
    }

    public void setAcceptType(String acceptType) {
        this.acceptType = acceptType;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public void setPartnerId(Long partnerId) {
        this.partnerId = partnerId;
    }

    public void setRefId(Long refId) {
        this.refId = refId;
    }

    public void setServerPartnerId(Long serverPartnerId) {
        this.serverPartnerId = serverPartnerId;
    }

    public void setSubAppId(Long subAppId) {
        this.subAppId = subAppId;
    }

    public void setSubId(Long subId) {
        this.subId = subId;
    }

    public void setSubMchId(String subMchId) {
        this.subMchId = subMchId;
    }

    public void setSubRefId(Long subRefId) {
        this.subRefId = subRefId;
    }
}
