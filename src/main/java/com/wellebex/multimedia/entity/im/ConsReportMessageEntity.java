/*
 * Serializes a consultation-opinion message for the chat channel. toJsonString builds a two-level
 * map: event and classType, which are inherited and not declared here, go at the top level, and
 * every report field goes into a nested "data" map. The result is returned as one string. The
 * getters and setters only store and return the fields, so nothing is checked or derived. A caller
 * fills the fields through the setters and then calls toJsonString.
 */
package com.wellebex.multimedia.entity.im;

import com.wellebex.abs.param.ParamMap;
import com.wellebex.multimedia.entity.im.base.BaseCustomMessageEntity;

import java.io.Serializable;
import java.util.List;

/**
 * 会诊意见消息
 *
 */
public class ConsReportMessageEntity extends BaseCustomMessageEntity implements Serializable {

	/**
	 * Kept fixed so Java serialization accepts instances written before the class last changed,
	 * while the fields stay compatible.
	 */
	private static final long serialVersionUID = 8212651544866465567L;

	/**
	 * 会诊Id
	 */
	private Long ctId;
	/**
	 * 会诊意见Id
	 */
	private Long crId;
	/**
	 * 内容
	 */
	private String content;
	/**
	 * 诊断信息
	 */
	private List<ConsOpinionDiagnosisRes> diagnosis;
	/**
	 * 会诊意见类型
	 */
	private String prpConsReportType;
	/**
	 * 提交Id
	 */
	private Long createDocId;
	/**
	 * 审核Id
	 */
	private Long auditDocId;
	/**
	 * 授权Id列表
	 */
	private List<Long> toDocIds;
	/**
	 * 病情简介
	 */
	private String conditionIntro;
	/**
	 * 专家意见
	 */
	private String expertOpinion;
	/**
	 * 跳转路径
	 */
	private String linkUrl;
	public Long getAuditDocId() {
		return auditDocId;
	}
	public String getConditionIntro() {
		return conditionIntro;
	}
	/**
	 * Overrides the base-class accessor, so code holding this object as its base type reads this
	 * class's content field.
	 */
	@Override
	public String getContent() {
		return content;
	}
	public Long getCrId() {
		return crId;
	}
	public Long getCreateDocId() {
		return createDocId;
	}
	public Long getCtId() {
		return ctId;
	}
	public List<ConsOpinionDiagnosisRes> getDiagnosis() {
		return diagnosis;
	}
	public String getExpertOpinion() {
		return expertOpinion;
	}

	/**
	 * @return the linkUrl
	 */
	public String getLinkUrl() {
		return linkUrl;
	}

	/**
	 * @return the prpConsReportType
	 */
	public String getPrpConsReportType() {
		return prpConsReportType;
	}

	/**
	 * @return the toDocIds
	 */
	public List<Long> getToDocIds() {
		return toDocIds;
	}

	public void setAuditDocId(Long auditDocId) {
		this.auditDocId = auditDocId;
	}
	public void setConditionIntro(String conditionIntro) {
		this.conditionIntro = conditionIntro;
	}
	@Override
	public void setContent(String content) {
		this.content = content;
	}
	public void setCrId(Long crId) {
		this.crId = crId;
	}
	public void setCreateDocId(Long createDocId) {
		this.createDocId = createDocId;
	}
	public void setCtId(Long ctId) {
		this.ctId = ctId;
	}
	public void setDiagnosis(List<ConsOpinionDiagnosisRes> diagnosis) {
		this.diagnosis = diagnosis;
	}
	public void setExpertOpinion(String expertOpinion) {
		this.expertOpinion = expertOpinion;
	}

	/**
	 * @param linkUrl the linkUrl to set
	 */
	public void setLinkUrl(String linkUrl) {
		this.linkUrl = linkUrl;
	}

	/**
	 * @param prpConsReportType the prpConsReportType to set
	 */
	public void setPrpConsReportType(String prpConsReportType) {
		this.prpConsReportType = prpConsReportType;
	}

	/**
	 * @param toDocIds the toDocIds to set
	 */
	public void setToDocIds(List<Long> toDocIds) {
		this.toDocIds = toDocIds;
	}

	@Override
	public String toJsonString() {
		// The outer map holds only the routing keys and the "data" map. Every payload key is
		// written into the inner map.
		ParamMap obj = new ParamMap();
		obj.put("event", event);
		obj.put("classType", classType);
		ParamMap data = new ParamMap();

		data.putLong("ctId", ctId);
		data.putLong("crId", crId);
		data.put("content", content);
		data.put("diagnosis", (Object) diagnosis);
		// showType is not declared in this class. It is inherited, and it is written alongside the
		// report fields inside "data".
		data.put("showType", showType);
		data.put("prpConsReportType", prpConsReportType);
		data.putLong("createDocId", createDocId);
		data.putLong("auditDocId", auditDocId);
		data.put("toDocIds", (Object) toDocIds);
		data.put("conditionIntro", conditionIntro);
		data.put("expertOpinion", expertOpinion);
		data.put("linkUrl", linkUrl);
		// The data map is attached after it is filled, so every key above ends up nested under
		// "data" in the returned string.
		obj.put("data", data);
		return obj.toString();
	}


}
