/*
 * A physical-exam report card message. toJsonString writes ctId, phone, title, diagnosis result
 * and remark under "data", together with the inherited showType. event and classType sit on the
 * outer map.
 */
package com.wellebex.multimedia.entity.im;

import com.wellebex.abs.param.ParamMap;
import com.wellebex.multimedia.entity.im.base.BaseCustomMessageEntity;

import java.io.Serializable;

public class MedicalReportEntity extends BaseCustomMessageEntity implements Serializable{
	private static final long serialVersionUID = -2083304563929429233L;
	/**
	 * ctId is a boxed Long that is null until setCtId is called, and it is written with putLong.
	 */
	private Long ctId; //体检id
	private String patTell; //电话
	private String title; //卡片标题
	private String diagResult; //诊疗结果
	private String remark; //描述
	
	public MedicalReportEntity() {
		super();
	}
	
	public Long getCtId() {
		return ctId;
	}
	public String getDiagResult() {
		return diagResult;
	}
	public String getPatTell() {
		return patTell;
	}
	
	public String getRemark() {
		return remark;
	}
	
	
	public String getTitle() {
		return title;
	}
	
	public void setCtId(Long ctId) {
		this.ctId = ctId;
	}
	public void setDiagResult(String diagResult) {
		this.diagResult = diagResult;
	}
	public void setPatTell(String patTell) {
		this.patTell = patTell;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	
	@Override
	public String toJsonString() {
		ParamMap param = new ParamMap();
		param.put("event", event);
		param.put("classType", classType);
		
		ParamMap data = new ParamMap();
		data.put("title", title);
		data.put("diagResult", diagResult);
		data.putLong("ctId", ctId);
		data.put("patTell", patTell);
		// showType is not declared in this class. It comes from the base entity, so it has to be
		// set there, and it is the only inherited value placed inside data.
		data.put("showType", showType);
		data.put("remark", remark);
		
		param.put("data", data);		
		
		return param.toString();
		
	}
	
}
