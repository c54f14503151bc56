/*
 * Describes a service package offer, with its name, summary, fee, url and message source, and
 * serialises it as a custom chat message. All five values are plain strings set through the
 * setters. toJsonString puts them under data, with event and classType at the top level.
 */
package com.wellebex.multimedia.entity.im;

import com.wellebex.abs.param.ParamMap;
import com.wellebex.multimedia.entity.im.base.BaseCustomMessageEntity;

import java.io.Serializable;

public class ServiceBagMessageEntity extends BaseCustomMessageEntity implements Serializable {
    private static final long serialVersionUID = 5633152670229891911L;
    private String       name;

    private String       summary;

    /**
     * Held as text, so any amount formatting must be done by the caller before setFee.
     */
    private String       fee;

    private String       url;

    /** 消息来源 */
    private String       msgFrom;

    public String getFee() {
        return this.fee;
    }

    public String getMsgFrom() {
        return this.msgFrom;
    }

    public String getName() {
        return this.name;
    }

    public String getSummary() {
        return this.summary;
    }

    public String getUrl() {
        return this.url;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public void setMsgFrom(String msgFrom) {
        this.msgFrom = msgFrom;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toJsonString() {
        ParamMap jsonMessage = new ParamMap();
        jsonMessage.put("event", this.event);
        jsonMessage.put("classType", this.classType);
        ParamMap msgData = new ParamMap();
        msgData.put("name", this.name);
        msgData.put("summary", this.summary);
        msgData.put("fee", this.fee);
        msgData.put("url", this.url);
        // msgFrom, the message source, travels in data next to the display fields, not at the top
        // level beside event.
        msgData.put("msgFrom", this.msgFrom);
        jsonMessage.put("data", msgData);
        return jsonMessage.toString();
    }

}
