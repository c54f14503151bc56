/*
 * Carries a referral notice as a custom message built on SubBaseCustomMessageEntity: a date, a
 * product code, two detail links and notification text. toJsonString places these under data next
 * to the inherited event and classType.
 */
package com.wellebex.multimedia.entity;

import com.wellebex.abs.param.ParamMap;
import com.wellebex.multimedia.entity.im.base.sub.SubBaseCustomMessageEntity;

import java.io.Serializable;

/**
 * 转诊 自定义消息
 */
public class ReferralReatilMsgEntity extends SubBaseCustomMessageEntity implements Serializable {

    private String date;
    private String prdCode;
    private String rtDetailLink0;//0-转诊待接诊 1-转诊已转诊
    /**
     * Paired with rtDetailLink0; toJsonString puts both into the data map.
     */
    private String rtDetailLink1;
    private String notification;//通知信息

    public String getDate() {
        return date;
    }

    public String getNotification() {
        return notification;
    }

    public String getPrdCode() {
        return prdCode;
    }

    public String getRtDetailLink0() {
        return rtDetailLink0;
    }

    public String getRtDetailLink1() {
        return rtDetailLink1;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setNotification(String notification) {
        this.notification = notification;
    }

    public void setPrdCode(String prdCode) {
        this.prdCode = prdCode;
    }

    public void setRtDetailLink0(String rtDetailLink0) {
        this.rtDetailLink0 = rtDetailLink0;
    }

    public void setRtDetailLink1(String rtDetailLink1) {
        this.rtDetailLink1 = rtDetailLink1;
    }

    /**
     * Builds the outer map with event and classType, and an inner map with date, both links,
     * notification and prdCode. It then returns the outer map's toString. No field is checked for
     * null before it is put.
     */
    @Override
    public String toJsonString() {
        ParamMap jsonMap = new ParamMap();
        jsonMap.put("event", this.event);
        jsonMap.put("classType", this.classType);

        ParamMap dataMap = new ParamMap();
        dataMap.put("date", this.date);
        dataMap.put("rtDetailLink0", this.rtDetailLink0);
        dataMap.put("rtDetailLink1", this.rtDetailLink1);
        dataMap.put("notification", this.notification);
        dataMap.put("prdCode", this.prdCode);

        jsonMap.put("data", dataMap);

        return jsonMap.toString();
    }
}
