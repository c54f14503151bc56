/*
 * Answers a resolution change with a success flag and a MultimediaVideoResolutionType. The flag is
 * set through the one-argument constructor or through setResult. toJsonString nests only result
 * under "data", beside the inherited event and classType, and returns the outer ParamMap's
 * toString(). resolutionType stays on the object and is reachable only through getResolutionType.
 */
package com.wellebex.multimedia.entity.im;

import com.wellebex.abs.param.ParamMap;
import com.wellebex.multimedia.contants.MultimediaVideoResolutionType;
import com.wellebex.multimedia.entity.im.base.BaseCustomMessageEntity;

import java.io.Serializable;

/**
 * 响应媒体类型
 *
 */
public class VideoResponseResolutionEntity extends BaseCustomMessageEntity implements Serializable {

	private static final long serialVersionUID = 1416058861691669494L;
	/**
	 * 媒体分辨率类型
	 */
	private MultimediaVideoResolutionType resolutionType;
	
	/**
	 * 操作是否成功
	 */
	private boolean result;
	
	/**
	 * Leaves result at false, the boolean default, until setResult is called.
	 */
	public VideoResponseResolutionEntity()
	{
	}
	public VideoResponseResolutionEntity(boolean result)
	{
		this.result = result;
	}
	public MultimediaVideoResolutionType getResolutionType() {
		return resolutionType;
	}
	public boolean isResult() {
		return result;
	}
	public void setResolutionType(MultimediaVideoResolutionType resolutionType) {
		this.resolutionType = resolutionType;
	}
	public void setResult(boolean result) {
		this.result = result;
	}
	@Override
	public String toJsonString() {
		ParamMap map = new ParamMap();
		map.put("event", this.event);
		map.put("classType", this.classType);
		ParamMap data = new ParamMap();
		data.put("result", this.result);
		map.put("data", data);
		return map.toString();
	}
	
}
