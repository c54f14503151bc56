/*
 * Carries a room number, a key, a media type and the current doctor as a Sender. toJsonString
 * serializes them under "data" with event and classType at the top level. currentDoc is converted
 * through its own toJson before being put into the map.
 */
package com.wellebex.multimedia.entity.im;

import com.wellebex.abs.param.ParamMap;
import com.wellebex.multimedia.entity.im.base.BaseCustomMessageEntity;

import java.io.Serializable;

public class GroupVideoHangupMsgEntity extends BaseCustomMessageEntity implements Serializable {

    private static final long serialVersionUID = -1028230385593515557L;

    private java.lang.String roomNo;
    private java.lang.String key;
    /**
     * mediaType is a primitive int, so it is always written, as 0 when never set.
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
        data.put("roomNo", roomNo);
        data.put("key", key);
        // currentDoc must be set before toJsonString; a null currentDoc throws
        // NullPointerException here.
        data.put("currentDoc", currentDoc.toJson());
        data.put("mediaType", mediaType);
        json.put("data", data);
        // The Java literal "\\\\" is the regex \\, which matches one literal backslash. replaceAll
        // therefore deletes every backslash in the output, inside field values too; for example,
        // text a\/b becomes a/b.
        return json.toString().replaceAll("\\\\", "");
    }
}
