/*
 * Carries a questionnaire sent to a user as a custom chat message, with title, link, short and
 * full ids, business id, check status, send date, content and type. Setters fill the fields.
 * toJsonString places the inherited event and classType at the top level and all nine fields under
 * a nested data map.
 */
package com.wellebex.multimedia.entity.im;

import com.wellebex.abs.param.ParamMap;
import com.wellebex.multimedia.entity.im.base.BaseCustomMessageEntity;

import java.io.Serializable;

/**
 * 发送问卷自定义消息
 */
public class QuestionSendMessageEntity extends BaseCustomMessageEntity implements Serializable{
	private static final long serialVersionUID = -5745440124251187920L;

	private String wjTitle;
	private String wjUrl;
	private String wjShortId;
	private String wjId;
	private String bizId;
	/**
	 * The check status is held as text, not a boolean or number, so whatever string the caller
	 * sets is put into data as given.
	 */
	private String checkStatus;
	private String sendDate;
	private String content;
	/**
	 * The only numeric field, a boxed Long that starts as null and is written with putLong.
	 */
	private Long wjType;

	public String getBizId() {
		return bizId;
	}

	public String getCheckStatus() {
		return checkStatus;
	}

	/**
	 * Overrides the base content accessors to use this class's own content field, the one
	 * toJsonString sends.
	 */
	@Override
	public String getContent() {
		return content;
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

	public void setBizId(String bizId) {
		this.bizId = bizId;
	}

	public void setCheckStatus(String checkStatus) {
		this.checkStatus = checkStatus;
	}

	@Override
	public void setContent(String content) {
		this.content = content;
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
		ParamMap map = new ParamMap();
		map.put("event", this.event);
		map.put("classType", this.classType);
		ParamMap data = new ParamMap();
		data.put("wjTitle", this.wjTitle);
		data.put("wjUrl", this.wjUrl);
		data.put("wjShortId", this.wjShortId);
		data.put("wjId", this.wjId);
		data.putLong("wjType", this.wjType);
		data.put("content", this.content);
		data.put("bizId", this.bizId);
		data.put("checkStatus", this.checkStatus);
		data.put("sendDate", this.sendDate);
		map.put("data", data);
		return map.toString();
	}
}
