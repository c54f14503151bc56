/*
 * Carries a recall notice for a patient message as two text fields and turns it into a string for
 * sending. toJsonString puts the inherited event and classType at the top level and both fields
 * under a nested data map.
 */
package com.wellebex.multimedia.entity.im;

import com.wellebex.abs.param.ParamMap;
import com.wellebex.multimedia.entity.im.base.BaseCustomMessageEntity;

import java.io.Serializable;

/***
 * 医生收回患者自定义消息
 */
public class PatientDeleteMessageEntity extends BaseCustomMessageEntity implements Serializable{
	private static final long serialVersionUID = 6366101836480550094L;
	private String delete;
	private String excMsg;

	public String getDelete() {
		return delete;
	}

	public String getExcMsg() {
		return excMsg;
	}

	public void setDelete(String delete) {
		this.delete = delete;
	}

	public void setExcMsg(String excMsg) {
		this.excMsg = excMsg;
	}

	@Override
	public String toJsonString() {
		ParamMap map = new ParamMap();
		map.put("event", this.event);
		map.put("classType", this.classType);
		// delete and excMsg go into this inner map, not the outer one, so a reader of the message
		// finds them under data.
		ParamMap data = new ParamMap();
		data.put("delete", this.delete);
		data.put("excMsg", this.excMsg);
		map.put("data", data);
		return map.toString();
	}
}
