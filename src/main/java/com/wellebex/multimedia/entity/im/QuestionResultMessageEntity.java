/*
 * Carries a questionnaire result for a custom chat message: ids, title, link, short id, business
 * type, questionnaire type, send date and content. Setters fill the fields. toJsonString writes
 * the inherited event and classType at the top level and the questionnaire fields it lists under a
 * nested data map.
 */
package com.wellebex.multimedia.entity.im;

import com.wellebex.abs.param.ParamMap;
import com.wellebex.multimedia.entity.im.base.BaseCustomMessageEntity;

import java.io.Serializable;

/***
 * 公共问卷自定义消息实体类
 */
public class QuestionResultMessageEntity extends BaseCustomMessageEntity implements Serializable{
	private static final long serialVersionUID = 6820676935915109646L;

	private Long questionnaireResultId;
	private String wjId;
	private String wjTitle;
	private String wjUrl;
	private String bizType;
	/**
	 * wjType is the only numeric value sent, a boxed Long written with putLong; the ids and the
	 * date here are kept as Strings.
	 */
	private Long wjType;
	/**
	 * The send date is plain text, so its format is whatever the caller sets; this class neither
	 * parses nor checks it.
	 */
	private String sendDate;
	private String wjShortId;
	private String content;

	public String getBizType() {
		return bizType;
	}

	/**
	 * Overrides the base content accessors so the content field declared here is the one written
	 * under data.
	 */
	@Override
	public String getContent() {
		return content;
	}

	public Long getQuestionnaireResultId() {
		return questionnaireResultId;
	}

	public String getSendDate() {
		return sendDate;
	}

	public String getWjId() {
		return wjId;
	}

	public String getWjShortId() {
		return wjShortId;
	}

	public String getWjTitle() {
		return wjTitle;
	}

	public Long getWjType() {
		return wjType;
	}

	public String getWjUrl() {
		return wjUrl;
	}

	public void setBizType(String bizType) {
		this.bizType = bizType;
	}

	@Override
	public void setContent(String content) {
		this.content = content;
	}

	public void setQuestionnaireResultId(Long questionnaireResultId) {
		this.questionnaireResultId = questionnaireResultId;
	}

	public void setSendDate(String sendDate) {
		this.sendDate = sendDate;
	}

	public void setWjId(String wjId) {
		this.wjId = wjId;
	}

	public void setWjShortId(String wjShortId) {
		this.wjShortId = wjShortId;
	}

	public void setWjTitle(String wjTitle) {
		this.wjTitle = wjTitle;
	}

	public void setWjType(Long wjType) {
		this.wjType = wjType;
	}

	public void setWjUrl(String wjUrl) {
		this.wjUrl = wjUrl;
	}

	@Override
	public String toJsonString() {
		// New maps are built on every call, so the returned string reflects the fields as they are
		// at that moment.
		ParamMap map = new ParamMap();
		map.put("event", this.event);
		map.put("classType", this.classType);
		ParamMap data = new ParamMap();
		data.put("wjTitle", this.wjTitle);
		data.put("wjUrl", this.wjUrl);
		data.put("wjShortId", this.wjShortId);
		data.put("wjId", this.wjId);
		data.putLong("wjType", this.wjType);
		data.put("bizType", this.bizType);
		data.put("content", this.content);
		data.put("sendDate", this.sendDate);
		map.put("data", data);
		return map.toString();
	}
}
