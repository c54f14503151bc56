/*
 * Carries a questionnaire question for a custom chat message, made of a title, the question's
 * purpose, its description and a questionnaire id. toJsonString places the inherited event and
 * classType at the top level and the four fields under a nested data map, using putLong for the
 * boxed id.
 */
package com.wellebex.multimedia.entity.im;

import com.wellebex.abs.param.ParamMap;
import com.wellebex.multimedia.entity.im.base.BaseCustomMessageEntity;

import java.io.Serializable;

/***
 * 问卷问题自定义消息
 */
public class QuestionAimMessageEntity extends BaseCustomMessageEntity implements Serializable{
	private static final long serialVersionUID = -3005516909414524058L;

	private String title;
	private String purpose;//问题目的
	private String problemDesc;//问题描述
	/**
	 * This is the only numeric field; as a boxed Long it holds null until setQuestionId is called.
	 */
	private Long questionId;//问卷id

	public String getProblemDesc() {
		return problemDesc;
	}

	public String getPurpose() {
		return purpose;
	}

	public Long getQuestionId() {
		return questionId;
	}

	public String getTitle() {
		return title;
	}

	public void setProblemDesc(String problemDesc) {
		this.problemDesc = problemDesc;
	}

	public void setPurpose(String purpose) {
		this.purpose = purpose;
	}

	public void setQuestionId(Long questionId) {
		this.questionId = questionId;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	@Override
	public String toJsonString() {
		ParamMap map = new ParamMap();
		map.put("event", this.event);
		map.put("classType", this.classType);
		ParamMap data = new ParamMap();
		data.put("title", this.title);
		data.putLong("questionId", this.questionId);
		data.put("purpose", this.purpose);
		data.put("problemDesc", this.problemDesc);
		map.put("data", data);
		return map.toString();
	}
}
