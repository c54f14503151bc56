/*
 * Holds one service item of a doctor: id, name, price, status, type and a first-consultation-free
 * flag. It only stores and returns these values through getters and setters.
 */
package com.wellebex.systemset.netbiz.response.inquiry;

/**
 * 医生问诊项目
 * @ClassName: DocServiceItemRes
 */
public class DocServiceItemRes {
    //项目ID
    private String bizItemId;

    //项目名称
    private String bizItemName;

    //项目金额
    private String bizItemPrice;

    //服务状态
    private String bizItemStatus;

    //项目类型
    private String bizItemType;

    //首次咨询是否免费
    private Integer firstConsFreeFlag;

    public String getBizItemId() {
        return bizItemId;
    }

    public String getBizItemName() {
        return bizItemName;
    }

    /**
     * The price is kept as a String, unlike the Double prices in the other inquiry responses, so
     * it must be parsed before any arithmetic.
     */
    public String getBizItemPrice() {
        return bizItemPrice;
    }

    public String getBizItemStatus() {
        return bizItemStatus;
    }

    public String getBizItemType() {
        return bizItemType;
    }

    /**
     * Returns the boxed Integer as stored. It is null until setFirstConsFreeFlag runs, so unboxing
     * it without a check throws NullPointerException.
     */
    public Integer getFirstConsFreeFlag() {
        return firstConsFreeFlag;
    }

    public void setBizItemId(String bizItemId) {
        this.bizItemId = bizItemId;
    }

    public void setBizItemName(String bizItemName) {
        this.bizItemName = bizItemName;
    }

    public void setBizItemPrice(String bizItemPrice) {
        this.bizItemPrice = bizItemPrice;
    }

    public void setBizItemStatus(String bizItemStatus) {
        this.bizItemStatus = bizItemStatus;
    }

    public void setBizItemType(String bizItemType) {
        this.bizItemType = bizItemType;
    }

    public void setFirstConsFreeFlag(Integer firstConsFreeFlag) {
        this.firstConsFreeFlag = firstConsFreeFlag;
    }
}
