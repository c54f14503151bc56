/*
 * Holds the same four fields as the hangup message: room number, key, media type and current
 * doctor. toJsonString serializes them the same way, with event and classType on top and the
 * fields under "data". currentDoc is converted through its toJson, and the same backslash
 * stripping is applied before the string is returned.
 */
package com.wellebex.multimedia.entity.im;

import com.wellebex.abs.param.ParamMap;
import com.wellebex.multimedia.entity.im.base.BaseCustomMessageEntity;

import java.io.Serializable;

/**
 * 小组视频会话超时 的消息
 */
public class GroupVideoOverTimeMsgEntity extends BaseCustomMessageEntity implements Serializable {

    private static final long serialVersionUID = 8502701090970317379L;

    private java.lang.String roomNo;
    private java.lang.String key;
    /**
     * mediaType is a primitive int and is written as 0 when never set.
     */
    private int mediaType;
    private com.wellebex.multimedia.entity.Sender currentDoc;

    public com.wellebex.multimedia.entity.Sender getCurrentDoc() {
        return currentDoc;
    }

    public java.lang.String getKey() {
        return key;
    }

    public int getMediaType() {
        return mediaType;
    }

    public java.lang.String getRoomNo() {
        return roomNo;
    }

    public void setCurrentDoc(com.wellebex.multimedia.entity.Sender currentDoc) {
        this.currentDoc = currentDoc;
    }

    public void setKey(java.lang.String key) {
        this.key = key;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    public void setRoomNo(java.lang.String roomNo) {
        this.roomNo = roomNo;
    }

    @Override
    public java.lang.String toJsonString() {
        ParamMap json = new ParamMap();
        json.put("event", event);
        json.put("classType", classType);
        ParamMap data = new ParamMap();
        data.put("roomNo",roomNo);
        data.put("key",key);
        // Throws NullPointerException if currentDoc was never set, so it must be assigned before
        // toJsonString.
        data.put("currentDoc",currentDoc.toJson());
        data.put("mediaType",mediaType);
        json.put("data", data);
        // The regex \\ matches a single backslash, so every backslash in the text, including ones
        // inside field values, is deleted.
        return json.toString().replaceAll("\\\\", "");
    }
}
