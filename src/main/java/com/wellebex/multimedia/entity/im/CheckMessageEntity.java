/*
 * Represents an examination report shared in chat. It holds the patient's name, sex and age, an
 * icon, the sheet's name and id, the institution id and name, and the check date. It can be filled
 * through the no-arg constructor and setters, or all at once through the nine-argument
 * constructor. toJsonString nests the nine values in a data map beneath event and classType.
 */
package com.wellebex.multimedia.entity.im;

import com.wellebex.abs.param.ParamMap;
import com.wellebex.multimedia.entity.im.base.BaseCustomMessageEntity;

import java.io.Serializable;

/**
 * 检查报告消息实体
 *
 */
public class CheckMessageEntity extends BaseCustomMessageEntity implements Serializable {
	private static final long serialVersionUID = 4642741590987317566L;
	private String patName; // 患者名称
	private String patSex;  // 患者性别
	private String patAge; // 患者年龄
	private String logo;	// 	体检图标
	private String sheetName; // 检查单名称
	private Long hosId;  // 机构ID
	private String hosName; // 医院名称
	private String sheetId;  // 检查单ID
	private String checkDate;  // 检查日期

	/**
	 * Leaves every field null so they can be filled one by one through the setters.
	 */
	public CheckMessageEntity() {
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
	/**
	 * Overrides a supertype accessor, so calls made through the base type return this class's own
	 * patName field. The matching setPatName also overrides, which keeps reads and writes on the
	 * same field.
	 */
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

	/**
	 * hosId is the only non-string value and goes in through putLong; the other eight use put. The
	 * result is the outer map's toString, with event and classType at the top and the nine report
	 * fields under data.
	 */
	@Override
	public String toJsonString() {
		ParamMap consNewJson = new ParamMap();
		consNewJson.put("event", event);
		consNewJson.put("classType", classType);

		ParamMap jsonData = new ParamMap();
		jsonData.put("patName", patName);
		jsonData.put("patSex", patSex);
		jsonData.put("patAge", patAge);
		jsonData.put("logo", logo);
		jsonData.put("sheetName", sheetName);
		jsonData.putLong("hosId", hosId);
		jsonData.put("hosName", hosName);
		jsonData.put("sheetId", sheetId);
		jsonData.put("checkDate", checkDate);
		consNewJson.put("data", jsonData);

		return consNewJson.toString();
	}
	/**
	 * Assigns the nine values in parameter order. Eight of the nine parameters are Strings, so
	 * arguments passed in the wrong order compile without error and land in the wrong fields.
	 */
	public CheckMessageEntity(String patName, String patSex, String patAge,
			String logo, String sheetName, Long hosId, String hosName,
			String sheetId, String checkDate) {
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
