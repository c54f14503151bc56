/*
 * Reports the state of a chat session tied to an order through five boxed numbers: remaining
 * messages, start time, end time, status and a chat type. toJsonString places event and classType
 * at the top level. Under "data" it writes the inherited orderId and then these five fields, using
 * putInteger for Integers and putLong for Longs. No field is computed or checked here, so the
 * output mirrors what the setters stored.
 */
package com.wellebex.multimedia.entity.im;

import com.wellebex.abs.param.ParamMap;
import com.wellebex.multimedia.entity.im.base.BaseCustomMessageEntity;

import java.io.Serializable;

public class GiftConversationSuccessMsgEntity extends BaseCustomMessageEntity implements Serializable {

    private static final long serialVersionUID = -9156767246847617824L;

    /**
     * 剩余消息数
     */
    private Integer remainMsgCount;
    /**
     * 会话开始时间
     */
    private Long msgStartTime;
    /**
     * 会话结束时间
     */
    private Long msgEndTime;
    /**
     * 会话状态
     */
    private Integer sessionStatus;
    /**
     * 获取礼物多少会话
     */
    private Integer shortChatType;

    public Long getMsgEndTime() {
        return msgEndTime;
    }

    public Long getMsgStartTime() {
        return msgStartTime;
    }

    public Integer getRemainMsgCount() {
        return remainMsgCount;
    }

    public Integer getSessionStatus() {
        return sessionStatus;
    }

    public Integer getShortChatType() {
        return shortChatType;
    }

    public void setMsgEndTime(Long msgEndTime) {
        this.msgEndTime = msgEndTime;
    }

    public void setMsgStartTime(Long msgStartTime) {
        this.msgStartTime = msgStartTime;
    }

    public void setRemainMsgCount(Integer remainMsgCount) {
        this.remainMsgCount = remainMsgCount;
    }

    public void setSessionStatus(Integer sessionStatus) {
        this.sessionStatus = sessionStatus;
    }

    public void setShortChatType(Integer shortChatType) {
        this.shortChatType = shortChatType;
    }

    @Override
    public String toJsonString() {
        ParamMap json = new ParamMap();
        json.put("event", event);
        json.put("classType", classType);
        ParamMap data = new ParamMap();
        // orderId is inherited and is not set anywhere in this class.
        data.put("orderId", orderId);
        data.putInteger("remainMsgCount", remainMsgCount);
        // Both times are stored as Long and written unchanged. This class applies no unit or
        // ordering check, so an end time earlier than the start time passes straight through.
        data.putLong("msgStartTime", msgStartTime);
        data.putLong("msgEndTime", msgEndTime);
        data.putInteger("sessionStatus", sessionStatus);
        data.putInteger("shortChatType", shortChatType);
        json.put("data", data);
        return json.toString();
    }
}
