/*
 * Carries the data for a self-service payment push: hospital, patient and card details, plus a
 * link type and an access code. The setters fill this class's fields, but patName and patId come
 * from the inherited base class, so they must be set there before toJsonString is called.
 * toJsonString places event and classType at the top level and all the payment fields, including
 * the two inherited ones, under data.
 */
package com.wellebex.multimedia.entity.im;

import com.wellebex.abs.param.ParamMap;
import com.wellebex.multimedia.entity.im.base.BaseCustomMessageEntity;

import java.io.Serializable;

/**
 *
 * 自助缴费 消息推送
 *
 **/

public class SelfPayMessageEntity extends BaseCustomMessageEntity implements Serializable {
    // 医院标识
    private Long hosId;
    // 医院名称
    private String hosName;
    // 病人标识
    private Long pcId;
    // 证件类型
    private Integer cardType;
    // 就诊卡号
    private String cardNum;
    // 线链接类型  1 诊间支付 2 门诊缴费
    private String linkType;
    private String accessCode;

    public String getAccessCode() {
        return accessCode;
    }

    public String getCardNum() {
        return cardNum;
    }

    public Integer getCardType() {
        return cardType;
    }

    public Long getHosId() {
        return hosId;
    }

    public String getHosName() {
        return hosName;
    }

    /**
     * Kept as a String even though the field comment lists the values 1 for in-visit payment and 2
     * for outpatient payment, so callers compare it as text.
     */
    public String getLinkType() {
        return linkType;
    }

    public Long getPcId() {
        return pcId;
    }

    public void setAccessCode(String accessCode) {
        this.accessCode = accessCode;
    }

    public void setCardNum(String cardNum) {
        this.cardNum = cardNum;
    }

    public void setCardType(Integer cardType) {
        this.cardType = cardType;
    }

    public void setHosId(Long hosId) {
        this.hosId = hosId;
    }

    public void setHosName(String hosName) {
        this.hosName = hosName;
    }

    public void setLinkType(String linkType) {
        this.linkType = linkType;
    }

    public void setPcId(Long pcId) {
        this.pcId = pcId;
    }

    @Override
    public String toJsonString() {
        ParamMap jsonMessage = new ParamMap();
        jsonMessage.put("event", this.event);
        jsonMessage.put("classType", this.classType);
        ParamMap msgData = new ParamMap();
        msgData.putLong("hosId", this.hosId);
        msgData.put("hosName", this.hosName);
        // patName and patId are not declared in this class; they are read from the base class, and
        // patId is added with the generic put rather than putLong.
        msgData.put("patName", this.patName);
        msgData.putLong("pcId", this.pcId);
        // cardType is the only Integer field and so uses putInteger; hosId and pcId use putLong.
        msgData.putInteger("cardType", this.cardType);
        msgData.put("patId", this.patId);
        msgData.put("cardNum", this.cardNum);
        msgData.put("linkType", this.linkType);
        msgData.put("accessCode", this.accessCode);
        jsonMessage.put("data", msgData);
        return jsonMessage.toString();
    }


}
