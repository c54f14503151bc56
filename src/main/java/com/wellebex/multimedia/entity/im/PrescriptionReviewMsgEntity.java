/*
 * Carries the id of a finished prescription and offers two renderings. toJson returns a map
 * holding only prescId. toJsonString wraps the same key in a data map beside the inherited event
 * and classType and returns the string form.
 */
package com.wellebex.multimedia.entity.im;

import com.wellebex.abs.param.ParamMap;
import com.wellebex.multimedia.entity.im.base.BaseCustomMessageEntity;

import java.io.Serializable;

/***
 * 开处方完毕发送的自定义消息体
 */
public class PrescriptionReviewMsgEntity extends BaseCustomMessageEntity implements
		Serializable {
	private static final long serialVersionUID = -3887852229342763054L;

	private Long prescId;

	/**
	 * 获取prescId
	 * 
	 * @return prescId prescId
	 */
	public Long getPrescId() {
		return prescId;
	}

	/**
	 * 设置prescId
	 * 
	 * @param prescId
	 *            prescId
	 */
	public void setPrescId(Long prescId) {
		this.prescId = prescId;
	}

	/**
	 * Returns the map itself, not a string, and leaves out the event and classType envelope.
	 */
	public ParamMap toJson() {
		ParamMap map = new ParamMap();
		map.putLong("prescId", this.prescId);
		return map;
	}

	@Override
	public String toJsonString() {
		ParamMap map = new ParamMap();
		map.put("event", this.event);
		map.put("classType", this.classType);
		ParamMap data = new ParamMap();
		data.putLong("prescId", this.prescId);
		map.put("data", data);
		return map.toString();
	}

}
