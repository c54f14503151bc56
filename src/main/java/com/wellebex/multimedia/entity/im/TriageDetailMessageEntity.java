/*
 * Builds the push payload for a triage detail: a summary and triage id set on this class, plus a
 * title and patName that come from SubBaseCustomMessageEntity. toJsonString nests these four under
 * "data" beside the inherited event and classType, and returns the outer ParamMap's toString().
 */
package com.wellebex.multimedia.entity.im;

import com.wellebex.abs.param.ParamMap;
import com.wellebex.multimedia.entity.im.base.sub.SubBaseCustomMessageEntity;

import java.io.Serializable;

/**
 * 分诊推送消息
 */
public class TriageDetailMessageEntity extends SubBaseCustomMessageEntity implements Serializable {
	
	private static final long serialVersionUID = 9222992527857812749L;
	
	/**
	 * 诊疗摘要
	 */
	private String summary;
	
	/**
	 * 分诊单id
	 */
	private Long triageId;

	public String getSummary() {
		return summary;
	}

	public Long getTriageId() {
		return triageId;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	public void setTriageId(Long triageId) {
		this.triageId = triageId;
	}
	
	/**
	 * The title is read through getTitle() while patName is read as a field, both from the parent;
	 * triageId goes through putLong rather than put.
	 */
	@Override
	public String toJsonString() {
		ParamMap map = new ParamMap();
		map.put("event", this.event);
		map.put("classType", this.classType);
		
		ParamMap data = new ParamMap();
		data.put("title", this.getTitle());
		data.putLong("triageId", this.triageId);
		data.put("patName", this.patName);
		data.put("summary", this.summary);
		map.put("data", data);
		return map.toString();
	}
}
