/*
 * Pushes a changed video resolution as a plain int. toJsonString nests resolution under "data",
 * next to the inherited event and classType, and returns the outer ParamMap's toString(). This int
 * is separate from the MultimediaVideoResolutionType enum held by VideoResponseResolutionEntity.
 */
package com.wellebex.multimedia.entity.im;

import com.wellebex.abs.param.ParamMap;
import com.wellebex.multimedia.entity.im.base.BaseCustomMessageEntity;

import java.io.Serializable;

/**
 * 修改分辨率推送消息
 */
public class VideoReceiveResolutionEntity extends BaseCustomMessageEntity implements Serializable {

	private static final long serialVersionUID = -4249752311386956037L;
	/**
	 * 分辨率
	 */
	private int resolution;

	public int getResolution() {
		return resolution;
	}

	public void setResolution(int resolution) {
		this.resolution = resolution;
	}
	@Override
	public String toJsonString() {
		ParamMap map = new ParamMap();
		map.put("event", this.event);
		map.put("classType", this.classType);
		
		ParamMap data = new ParamMap();
		data.put("resolution", this.resolution);
		
		map.put("data", data);
		return map.toString();
	}
	
}
