/*
 * Builds a prescription push message holding a title, the diagnosis text, prescription content in
 * rp, an issue time and a link for the push to open. toJsonString puts the inherited event and
 * classType at the top level and the five fields in a nested "data" ParamMap, then returns the
 * outer map's toString().
 */
package com.wellebex.multimedia.entity.im;

import com.wellebex.abs.param.ParamMap;
import com.wellebex.multimedia.entity.im.base.BaseCustomMessageEntity;

import java.io.Serializable;

public class XiehePrescriptionMsgEntity extends BaseCustomMessageEntity implements Serializable{

	private static final long serialVersionUID = 3999558710508008319L;
	
	/**
	 * 诊断结论
	 */
	private String diagResult;
	
	/**
	 * 推送消息跳转url
	 */
	private String linkUrl;
	
	/**
	 * 处方固定子集
	 */
	private String rp;
	
	/**
	 * 开方时间
	 */
	private Long rpDate;
	
	/**
	 * 处方消息标题
	 */
	private String title;

	public String getDiagResult() {
		return diagResult;
	}

	public String getLinkUrl() {
		return linkUrl;
	}

	public String getRp() {
		return rp;
	}

	public Long getRpDate() {
		return rpDate;
	}

	public String getTitle() {
		return title;
	}

	public void setDiagResult(String diagResult) {
		this.diagResult = diagResult;
	}

	public void setLinkUrl(String linkUrl) {
		this.linkUrl = linkUrl;
	}

	public void setRp(String rp) {
		this.rp = rp;
	}

	public void setRpDate(Long rpDate) {
		this.rpDate = rpDate;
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
		data.put("diagResult", this.diagResult);
		data.put("rp", this.rp);
		// rpDate is a Long, so it goes through putLong while the String fields use put; the value
		// is passed as stored, with no time formatting here.
		data.putLong("rpDate", this.rpDate);
		data.put("linkUrl", this.linkUrl);
		map.put("data", data);
		return map.toString();
	}
	
}
