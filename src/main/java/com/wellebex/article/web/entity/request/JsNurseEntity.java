/*
 * Plain bean holding the fields of a JSON request from the page; each field has only a getter and
 * a setter with no checks, so any key missing from the JSON leaves its field null.
 */
package com.wellebex.article.web.entity.request;

public class JsNurseEntity {
    private String channelProduct;

    /**
     * hosId is a Long here while JsBaseEntity keeps it as a String; this class does not extend
     * JsBaseEntity, and BaseBridgeHandler.checkHosId parses the raw JSON on its own and compares
     * the string value, so both readings can come from one payload.
     */
    private Long hosId;

    private String module;

    private Long nurseOrderId;

    private Long partnerId;

    private String phone;

    private Long refId;

    private String returnUrl;

    private String terminalType;

    public String getChannelProduct() {
        return channelProduct;
    }

    public Long getHosId() {
        return hosId;
    }

    public String getModule() {
        return module;
    }

    public Long getNurseOrderId() {
        return nurseOrderId;
    }

    public Long getPartnerId() {
        return partnerId;
    }

    public String getPhone() {
        return phone;
    }

    public Long getRefId() {
        return refId;
    }

    public String getReturnUrl() {
        return returnUrl;
    }

    public String getTerminalType() {
        return terminalType;
    }

    public void setChannelProduct(String channelProduct) {
        this.channelProduct = channelProduct;
    }

    public void setHosId(Long hosId) {
        this.hosId = hosId;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public void setNurseOrderId(Long nurseOrderId) {
        this.nurseOrderId = nurseOrderId;
    }

    public void setPartnerId(Long partnerId) {
        this.partnerId = partnerId;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setRefId(Long refId) {
        this.refId = refId;
    }

    public void setReturnUrl(String returnUrl) {
        this.returnUrl = returnUrl;
    }

    public void setTerminalType(String terminalType) {
        this.terminalType = terminalType;
    }

}
