/*
 * Announces an incoming video call with the calling doctor's display details and the room to join.
 * toJsonString copies all six String fields into a nested "data" ParamMap, beside the inherited
 * event and classType, and returns the outer map's toString(). Nothing is validated, so any field
 * left unset is passed to put as null.
 */
package com.wellebex.multimedia.entity.im;

import com.wellebex.abs.param.ParamMap;
import com.wellebex.multimedia.entity.im.base.BaseCustomMessageEntity;

import java.io.Serializable;

/**
 * 视频通话IM消息
 *
 */
public class VideoInNoticeMessageEntity extends BaseCustomMessageEntity implements Serializable {

	private static final long serialVersionUID = -8771579105772518186L;

	/**
	 * 医生姓名
	 */
	private String docName;

	/**
	 * 头像图片地址
	 */
	private String headPhoto;

	/**
	 * 医院名称
	 */
	private String hosName;
	/**
	 * Written to data under "key" next to roomNo; the class gives it no other use.
	 */
	private String key;
	/**
	 * 职称名称
	 */
	private String mediLevelName;

	/**
	 * 视频通道房间号
	 */
	private String roomNo;

	public String getDocName() {
		return docName;
	}

	public String getHeadPhoto() {
		return headPhoto;
	}

	public String getHosName() {
		return hosName;
	}

	public String getKey() {
		return key;
	}

	public String getMediLevelName() {
		return mediLevelName;
	}

	public String getRoomNo() {
		return roomNo;
	}

	public void setDocName(String docName) {
		this.docName = docName;
	}

	public void setHeadPhoto(String headPhoto) {
		this.headPhoto = headPhoto;
	}

	public void setHosName(String hosName) {
		this.hosName = hosName;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public void setMediLevelName(String mediLevelName) {
		this.mediLevelName = mediLevelName;
	}

	public void setRoomNo(String roomNo) {
		this.roomNo = roomNo;
	}

	/**
	 * The room fields are put first, then the doctor fields photo, name, level and hospital, each
	 * read straight from its field with no check or default.
	 */
	@Override
	public String toJsonString() {
		ParamMap map = new ParamMap();
		map.put("event", this.event);
		map.put("classType", this.classType);

		ParamMap data = new ParamMap();
		data.put("roomNo", this.roomNo);
		data.put("key", this.key);
		data.put("headPhoto", this.headPhoto);
		data.put("docName", this.docName);
		data.put("mediLevelName", this.mediLevelName);
		data.put("hosName", this.hosName);
		
		map.put("data", data);
		return map.toString();
	}

}
