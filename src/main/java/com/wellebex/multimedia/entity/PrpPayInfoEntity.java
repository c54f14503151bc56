/*
 * Carries a notification text and an expandParam string as a custom message built on
 * BaseCustomMessageEntity. toJsonString renders them together with the inherited event, classType
 * and showType.
 */
package com.wellebex.multimedia.entity;

import com.wellebex.abs.param.ParamMap;
import com.wellebex.multimedia.entity.im.base.BaseCustomMessageEntity;

import java.io.Serializable;

public class PrpPayInfoEntity extends BaseCustomMessageEntity implements Serializable {

    /**
     * Fixed so that Java serialization keeps matching this class across compatible field changes.
     */
    private static final long serialVersionUID = -4174821478558946455L;

    /**
     * 通知内容
     */
    private String notification;
    /**
     * 展示区域说明
     */
    private String expandParam;

    public String getExpandParam() {
        return expandParam;
    }

    public String getNotification() {
        return notification;
    }

    public void setExpandParam(String expandParam) {
        this.expandParam = expandParam;
    }

    public void setNotification(String notification) {
        this.notification = notification;
    }

    /**
     * Unlike the other custom message entities here, its data map also includes the inherited
     * showType next to notification and expandParam.
     */
    @Override
    public String toJsonString() {
        ParamMap jsonMap = new ParamMap();
        jsonMap.put("event", this.event);
        jsonMap.put("classType", this.classType);

        ParamMap dataMap = new ParamMap();
        dataMap.put("notification", this.notification);
        dataMap.put("showType", this.showType);
        dataMap.put("expandParam", this.expandParam);
        jsonMap.put("data", dataMap);

        return jsonMap.toString();
    }
}
