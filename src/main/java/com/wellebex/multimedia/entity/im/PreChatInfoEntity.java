/*
 * Carries pre-consultation details for a custom chat message: an order id and a patient phone
 * field, plus a title inherited from SubBaseCustomMessageEntity. toJsonString nests these under
 * data, beside the inherited event and classType.
 */
package com.wellebex.multimedia.entity.im;

import com.wellebex.abs.param.ParamMap;
import com.wellebex.multimedia.entity.im.base.sub.SubBaseCustomMessageEntity;

import java.io.Serializable;

/***
 * 预问诊信息自定义消息
 */
public class PreChatInfoEntity extends SubBaseCustomMessageEntity implements Serializable{
	private static final long serialVersionUID = 7924451298308895175L;
	private Long ctId;//订单id
	private String patTell;

	public Long getCtId() {
		return ctId;
	}

	public String getPatTell() {
		return patTell;
	}

	public void setCtId(Long ctId) {
		this.ctId = ctId;
	}

	public void setPatTell(String patTell) {
		this.patTell = patTell;
	}

	@Override
	public String toJsonString() {
		ParamMap map = new ParamMap();
		map.put("event", this.event);
		map.put("classType", this.classType);
		ParamMap data = new ParamMap();
		// title is not a field of this class; it is read through the inherited getTitle accessor.
		data.put("title", this.getTitle());
		data.putLong("ctId", this.ctId);
		data.put("patTell", this.patTell);
		map.put("data", data);
		return map.toString();
	}
}
