/*
 * Reports a refused video call with its media type and room number. toJsonString puts the
 * inherited event and classType at the top level and both fields in a nested "data" ParamMap, then
 * returns the outer map's toString(). An unset mediaType goes out as 0, and an unset roomNo is
 * passed to put as null.
 */
package com.wellebex.multimedia.entity.im;

import com.wellebex.abs.param.ParamMap;
import com.wellebex.multimedia.entity.im.base.BaseCustomMessageEntity;

import java.io.Serializable;

public class VideoRefuseMessageEntity extends BaseCustomMessageEntity implements Serializable{

	private static final long serialVersionUID = 5012659753168247050L;

	/** 媒体类型 */
	private int mediaType;

	/** 房间号 */
	private String roomNo;

	public int getMediaType() {
		return mediaType;
	}

	public String getRoomNo() {
		return roomNo;
	}

	public void setMediaType(int mediaType) {
		this.mediaType = mediaType;
	}

	public void setRoomNo(String roomNo) {
		this.roomNo = roomNo;
	}

	@Override
	public String toJsonString() {
		ParamMap map = new ParamMap();
		map.put("event", this.event);
		map.put("classType", this.classType);
		ParamMap data = new ParamMap();
		data.put("mediaType", this.mediaType);
		data.put("roomNo", this.roomNo);
		map.put("data", data);
		return map.toString();
	}
	
}
