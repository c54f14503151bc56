/*
 * Holds one recommended doctor's display data: id, specialty text, photo, hospital, level and
 * price. Unlike the message classes around it, it has no base type, and its toJsonString writes
 * the seven fields into one flat ParamMap with no event, classType or data wrapper.
 * TriageMessageEntity calls it for each doctor in its list and joins the results into a bracketed
 * string.
 */
package com.wellebex.multimedia.entity.im;

import com.wellebex.abs.param.ParamMap;

import java.io.Serializable;

/**
 * 分诊推送消息中的推荐医生model
 */
public class TriageDoctorEntity implements Serializable {

	private static final long serialVersionUID = 7765585320005869354L;
	/**
	 * 医生id
	 */
	private Long docId;
	/**
	 * 擅长
	 */
	private String goodAt;
	
	/**
	 * 头像地址
	 */
	private String headPhoto;
	
	/**
	 * 医院名称
	 */
	private String hosName;
	
	/**
	 * 医师级别
	 */
	private String mediLevelName;
	
	/**
	 * 医师名称
	 */
	private String name;
	/**
	 * 门诊价格
	 */
	private String price;
	public Long getDocId() {
		return docId;
	}
	public String getGoodAt() {
		return goodAt;
	}
	public String getHeadPhoto() {
		return headPhoto;
	}
	public String getHosName() {
		return hosName;
	}
	public String getMediLevelName() {
		return mediLevelName;
	}
	public String getName() {
		return name;
	}
	public String getPrice() {
		return price;
	}
	public void setDocId(Long docId) {
		this.docId = docId;
	}
	public void setGoodAt(String goodAt) {
		this.goodAt = goodAt;
	}
	public void setHeadPhoto(String headPhoto) {
		this.headPhoto = headPhoto;
	}
	public void setHosName(String hosName) {
		this.hosName = hosName;
	}
	public void setMediLevelName(String mediLevelName) {
		this.mediLevelName = mediLevelName;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setPrice(String price) {
		this.price = price;
	}
	
	/**
	 * This is not an override, since the class extends only Object. docId goes through putLong and
	 * the other six through put. TriageMessageEntity embeds the returned text directly, so this
	 * map's toString() is what lands inside its docs string.
	 */
	public String toJsonString() {
		ParamMap param = new ParamMap();
		param.putLong("docId", this.docId);
		param.put("headPhoto", this.headPhoto);
		param.put("name", this.name);
		param.put("mediLevelName", this.mediLevelName);
		param.put("hosName", this.hosName);
		param.put("goodAt", this.goodAt);
		param.put("price", this.price);
		return param.toString();
	}
}
