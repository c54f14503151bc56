/*
 * Carries a prescription-issued event for a custom chat message, with content text, prescription
 * type, doctor and patient names, hospital and prescription ids, and two user ids. Callers set the
 * fields and then call toJsonString. It puts the inherited event and classType at the top level
 * and every field declared here under a nested data map.
 */
package com.wellebex.multimedia.entity.im;

import com.wellebex.abs.param.ParamMap;
import com.wellebex.multimedia.entity.im.base.BaseCustomMessageEntity;

import java.io.Serializable;

/***
 * 双向管道的开处方自定义消息
 */
public class PrescriptionMessageEntity extends BaseCustomMessageEntity implements Serializable{
	private static final long serialVersionUID = -4089933715492066129L;
	private String content;
	private Integer type;//处方类型
	private String docName;//医生名称
	private String patName;//患者名称
	private Long hosId;//医院id
	private Long pcId;// 处方id
	/**
	 * The user ids are Integer while the hospital and prescription ids are Long, so they are
	 * written with putInteger and putLong respectively.
	 */
	private Integer acUserId;
	private Integer docUserId;

	public Integer getAcUserId() {
		return acUserId;
	}

	/**
	 * Overrides the base content and patient-name accessors to use the fields declared here, so
	 * the getters and toJsonString see the same values.
	 */
	@Override
	public String getContent() {
		return content;
	}

	public String getDocName() {
		return docName;
	}

	public Integer getDocUserId() {
		return docUserId;
	}

	public Long getHosId() {
		return hosId;
	}

	@Override
	public String getPatName() {
		return patName;
	}

	public Long getPcId() {
		return pcId;
	}

	public Integer getType() {
		return type;
	}

	public void setAcUserId(Integer acUserId) {
		this.acUserId = acUserId;
	}

	@Override
	public void setContent(String content) {
		this.content = content;
	}

	public void setDocName(String docName) {
		this.docName = docName;
	}

	public void setDocUserId(Integer docUserId) {
		this.docUserId = docUserId;
	}

	public void setHosId(Long hosId) {
		this.hosId = hosId;
	}

	@Override
	public void setPatName(String patName) {
		this.patName = patName;
	}

	public void setPcId(Long pcId) {
		this.pcId = pcId;
	}

	public void setType(Integer type) {
		this.type = type;
	}

	@Override
	public String toJsonString() {
		// Fresh maps are built on each call, so the string reflects the fields at call time and
		// nothing is kept between calls.
		ParamMap map = new ParamMap();
		map.put("event", this.event);
		map.put("classType", this.classType);
		ParamMap data = new ParamMap();
		data.put("content", this.content);
		data.putInteger("type", this.type);
		data.put("docName", this.docName);
		data.put("patName", this.patName);
		data.putLong("hosId", this.hosId);
		data.putLong("pcId", this.pcId);
		data.putInteger("acUserId", this.acUserId);
		data.putInteger("docUserId", this.docUserId);
		map.put("data", data);
		return map.toString();
	}
}
