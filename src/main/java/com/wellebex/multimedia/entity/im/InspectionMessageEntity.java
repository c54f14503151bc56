/*
 * Holds a lab test sheet card as a custom IM message: patient name, sex and age, icon, sheet title
 * and id, hospital, and test time. Fields are filled either by the nine-argument constructor or by
 * setters. toJsonString then copies all nine under "data", while the inherited event and classType
 * stay on the outer map.
 */
package com.wellebex.multimedia.entity.im;

import com.wellebex.abs.param.ParamMap;
import com.wellebex.multimedia.entity.im.base.BaseCustomMessageEntity;

import java.io.Serializable;

public class InspectionMessageEntity extends BaseCustomMessageEntity implements Serializable {
	private static final long serialVersionUID = -2135826169619636708L;
	/**
	 * The overridden getPatName/setPatName read and write this field, so the accessors and
	 * toJsonString always see the same patient name.
	 */
	private String patName;// 姓名
	private String patSex;// 性别
	private String patAge;// 年龄
	private String logo;// 图标
	private String sheetName;// 检验标题
	/**
	 * hosId is a boxed Long and stays null until set. toJsonString writes it with putLong, while
	 * every other field here uses put.
	 */
	private Long hosId;// 医院id
	private String hosName; // 医院名称
	private String sheetId;// 检验单id
	private String checkDate; // 检验时间

	public InspectionMessageEntity() {
		super();
	}

	public String getCheckDate() {
		return checkDate;
	}

	public Long getHosId() {
		return hosId;
	}

	public String getHosName() {
		return hosName;
	}

	public String getLogo() {
		return logo;
	}

	public String getPatAge() {
		return patAge;
	}

	@Override
	public String getPatName() {
		return patName;
	}

	public String getPatSex() {
		return patSex;
	}

	public String getSheetId() {
		return sheetId;
	}

	public String getSheetName() {
		return sheetName;
	}

	public void setCheckDate(String checkDate) {
		this.checkDate = checkDate;
	}

	public void setHosId(Long hosId) {
		this.hosId = hosId;
	}

	public void setHosName(String hosName) {
		this.hosName = hosName;
	}

	public void setLogo(String logo) {
		this.logo = logo;
	}

	public void setPatAge(String patAge) {
		this.patAge = patAge;
	}

	@Override
	public void setPatName(String patName) {
		this.patName = patName;
	}

	public void setPatSex(String patSex) {
		this.patSex = patSex;
	}

	public void setSheetId(String sheetId) {
		this.sheetId = sheetId;
	}

	public void setSheetName(String sheetName) {
		this.sheetName = sheetName;
	}

	@Override
	public String toJsonString() {
		ParamMap param = new ParamMap();
		param.put("event", event);
		param.put("classType", classType);

		ParamMap data = new ParamMap();
		data.put("patName", patName);
		data.put("patSex", patSex);
		data.put("patAge", patAge);
		data.put("logo", logo);
		data.put("sheetName", sheetName);
		data.putLong("hosId", hosId);
		data.put("hosName", hosName);
		data.put("sheetId", sheetId);
		data.put("checkDate", checkDate);

		param.put("data", data);

		return param.toString();
	}

	/**
	 * Assigns all nine fields in declaration order. event and classType are not touched here, so
	 * they come only from the superclass constructor or from later calls.
	 */
	public InspectionMessageEntity(String patName, String patSex, String patAge, String logo, String sheetName, Long hosId, String hosName, String sheetId, String checkDate) {
		super();
		this.patName = patName;
		this.patSex = patSex;
		this.patAge = patAge;
		this.logo = logo;
		this.sheetName = sheetName;
		this.hosId = hosId;
		this.hosName = hosName;
		this.sheetId = sheetId;
		this.checkDate = checkDate;
	}

}
