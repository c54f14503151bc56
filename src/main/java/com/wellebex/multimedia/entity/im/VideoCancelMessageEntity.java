/*
 * Reports a cancelled video call by media type. toJsonString wraps the int mediaType in a nested
 * "data" ParamMap beside the inherited event and classType and returns the outer map's toString().
 * Unlike VideoRefuseMessageEntity, it sends no room number.
 */
package com.wellebex.multimedia.entity.im;

import com.wellebex.abs.param.ParamMap;
import com.wellebex.multimedia.entity.im.base.BaseCustomMessageEntity;

import java.io.Serializable;

public class VideoCancelMessageEntity extends BaseCustomMessageEntity implements Serializable{

	private static final long serialVersionUID = 8973593903835412715L;
	
	/**媒体类型*/
	private int mediaType;

	public int getMediaType() {
		return mediaType;
	}

	public void setMediaType(int mediaType) {
		this.mediaType = mediaType;
	}
	
	@Override
	public String toJsonString() {
		ParamMap map = new ParamMap();
		map.put("event", this.event);
		map.put("classType", this.classType);
		ParamMap data = new ParamMap();
		data.put("mediaType", this.mediaType);
		map.put("data", data);
		return map.toString();
	}
	
}
