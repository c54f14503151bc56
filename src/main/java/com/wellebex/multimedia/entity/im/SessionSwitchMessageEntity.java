/*
 * Carries a session switch flag and a reminder text for a custom chat message; toJsonString puts
 * isOpen and userContent under data, beside the inherited event and classType.
 */
package com.wellebex.multimedia.entity.im;

import com.wellebex.abs.param.ParamMap;
import com.wellebex.multimedia.entity.im.base.BaseCustomMessageEntity;

import java.io.Serializable;

/**
 * 消息开关总控
 */
public class SessionSwitchMessageEntity extends BaseCustomMessageEntity implements Serializable {

    private static final long serialVersionUID = 4657860988843595133L;
    // 开关标识1打开，0关闭
    private String isOpen;
    // 提醒内容
    private String userContent;

    /**
     * @return the isOpen
     */
    public String getIsOpen() {
        return this.isOpen;
    }

    public String getUserContent() {
        return this.userContent;
    }

    /**
     * The flag is text: per the field comment "1" opens and "0" closes, and this setter accepts
     * any other string unchanged.
     */
    public void setIsOpen(String isOpen) {
        this.isOpen = isOpen;
    }

    public void setUserContent(String userContent) {
        this.userContent = userContent;
    }

    /*
     * (non-Javadoc)
     * @see com.wellebex.multimedia.entity.im.base.BaseCustomMessageEntity#toJsonString()
     */
    @Override
    public String toJsonString() {
        ParamMap jsonMessage = new ParamMap();
        jsonMessage.put("event", this.event);
        jsonMessage.put("classType", this.classType);
        ParamMap msgData = new ParamMap();
        // isOpen is sent as the exact string given, not converted to a boolean or a number.
        msgData.put("isOpen", this.isOpen);
        msgData.put("userContent", this.userContent);
        jsonMessage.put("data", msgData);
        return jsonMessage.toString();
    }

}
