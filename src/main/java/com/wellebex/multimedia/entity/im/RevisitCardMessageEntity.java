/*
 * Builds the card pushed to a user for a follow-up visit, holding a doctor id and a message text.
 * After the setters fill docId and msg, toJsonString nests them under data beside the inherited
 * event and classType.
 */
package com.wellebex.multimedia.entity.im;

import com.wellebex.abs.param.ParamMap;
import com.wellebex.multimedia.entity.im.base.BaseCustomMessageEntity;

import java.io.Serializable;

/**
 * 复诊推送到用户卡片
 */
public class RevisitCardMessageEntity extends BaseCustomMessageEntity implements Serializable {

    private static final long serialVersionUID = -4557896467928198442L;
    // 临床关注提醒库标识
    private Long docId;
    // 关注内容
    private String msg;

    /**
     * @return the docId
     */
    public Long getDocId() {
        return this.docId;
    }

    /**
     * @return the msg
     */
    public String getMsg() {
        return this.msg;
    }

    /**
     *
     * @param docId
     *            the docId to set
     */
    public void setDocId(Long docId) {
        this.docId = docId;
    }

    /**
     *
     * @param msg
     *            the msg to set
     */
    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     *
     * @see com.wellebex.multimedia.entity.im.base.BaseCustomMessageEntity#toJsonString()
     */
    @Override
    public String toJsonString() {
        // A new envelope is built on each call, so later setter calls show up in the next result.
        ParamMap jsonMessage = new ParamMap();
        jsonMessage.put("event", this.event);
        jsonMessage.put("classType", this.classType);
        ParamMap msgData = new ParamMap();
        msgData.put("msg", this.msg);
        // msg is added with the generic put and docId with putLong, so each key keeps its own
        // value type in the payload.
        msgData.putLong("docId", this.docId);
        jsonMessage.put("data", msgData);
        return jsonMessage.toString();
    }

}
