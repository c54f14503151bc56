/*
 * Carries the setup of a group video room: a room number and type, a key, a chat room id, the
 * sending Sender, the current doctor and two Sender lists. toJsonString writes event and classType
 * at the top level and every field of this class under "data". Unlike the hangup and overtime
 * messages, it puts the Sender objects and lists in as they are, without calling toJson on them.
 * It also does not strip backslashes, so how a Sender is rendered is left to ParamMap.
 */
package com.wellebex.multimedia.entity.im;

import com.wellebex.abs.param.ParamMap;
import com.wellebex.multimedia.entity.im.base.BaseCustomMessageEntity;

import java.io.Serializable;

public class GroupVideoInMsgEntity extends BaseCustomMessageEntity implements
	Serializable {

    private static final long serialVersionUID = -8553287938975798637L;

    private java.lang.String roomNo;

    /**
     * roomType is a boxed Integer written with putInteger, so an unset type reaches it as null.
     */
    private Integer roomType;

    private java.lang.String key;

    private com.wellebex.multimedia.entity.Sender sender;

    private java.lang.String imChatRoomId;

    private java.util.List<com.wellebex.multimedia.entity.Sender> participators;

    private java.util.List<com.wellebex.multimedia.entity.Sender> consDoctors;

    private com.wellebex.multimedia.entity.Sender currentDoc;

    public java.util.List<com.wellebex.multimedia.entity.Sender> getConsDoctors() {
	return consDoctors;
    }

    public com.wellebex.multimedia.entity.Sender getCurrentDoc() {
	return currentDoc;
    }

    public java.lang.String getImChatRoomId() {
	return imChatRoomId;
    }

    public java.lang.String getKey() {
	return key;
    }

    public java.util.List<com.wellebex.multimedia.entity.Sender> getParticipators() {
	return participators;
    }

    public java.lang.String getRoomNo() {
	return roomNo;
    }

    public Integer getRoomType() {
	return roomType;
    }

    public com.wellebex.multimedia.entity.Sender getSender() {
	return sender;
    }

    public void setConsDoctors(
	    java.util.List<com.wellebex.multimedia.entity.Sender> consDoctors) {
	this.consDoctors = consDoctors;
    }

    public void setCurrentDoc(com.wellebex.multimedia.entity.Sender currentDoc) {
	this.currentDoc = currentDoc;
    }

    public void setImChatRoomId(java.lang.String imChatRoomId) {
	this.imChatRoomId = imChatRoomId;
    }

    public void setKey(java.lang.String key) {
	this.key = key;
    }

    public void setParticipators(
	    java.util.List<com.wellebex.multimedia.entity.Sender> participators) {
	this.participators = participators;
    }

    public void setRoomNo(java.lang.String roomNo) {
	this.roomNo = roomNo;
    }

    public void setRoomType(Integer roomType) {
	this.roomType = roomType;
    }

    public void setSender(com.wellebex.multimedia.entity.Sender sender) {
	this.sender = sender;
    }

    @Override
    public java.lang.String toJsonString() {
	ParamMap json = new ParamMap();
	json.put("event", event);
	json.put("classType", classType);
	ParamMap data = new ParamMap();
	data.put("roomNo", roomNo);
	data.putInteger("roomType", roomType);
	data.put("key", key);
	data.put("imChatRoomId", imChatRoomId);
	// sender and currentDoc go in as Sender objects, so a null value here does not throw, unlike
	// the toJson call in the hangup message.
	data.put("sender", sender);
	// Both lists are cast to Object, which fixes the put overload the compiler binds. Nothing here
	// checks a list for null before it is put.
	data.put("participators", (Object) participators);
	data.put("consDoctors", (Object) consDoctors);
	data.put("currentDoc", currentDoc);
	json.put("data", data);
	return json.toString();
    }
}
