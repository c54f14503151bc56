/*
 * Reports a finished video session with its media type and duration. Both are ints, so an instance
 * that was never set sends 0 for each. toJsonString nests them under "data" beside the inherited
 * event and classType and returns the outer ParamMap's toString().
 */
package com.wellebex.multimedia.entity.im;

import com.wellebex.abs.param.ParamMap;
import com.wellebex.multimedia.entity.im.base.BaseCustomMessageEntity;

import java.io.Serializable;

public class VideoFinishEntity extends BaseCustomMessageEntity implements Serializable {

	private static final long serialVersionUID = -8412186194523036971L;

	/**
	 * 媒体类型
	 */
	private int mediaType;

	/**
	 * 时长
	 */
	private int duration;

	public int getDuration() {
		return duration;
	}

	public int getMediaType() {
		return mediaType;
	}

	public void setDuration(int duration) {
		this.duration = duration;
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
		data.put("duration", this.duration);
		
		map.put("data", data);
		return map.toString();
	}
}
