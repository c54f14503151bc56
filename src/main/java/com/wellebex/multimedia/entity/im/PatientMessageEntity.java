/*
 * Holds a patient's details for a custom chat message, from name, age and sex to visit type,
 * hospital, card number, insurance name, department and uploaded picture links, and renders them
 * into a string. Callers fill the fields through setters, then call toJsonString. That method
 * places the inherited event and classType at the top level, and the patient fields it lists plus
 * the inherited patId under a nested data map.
 */
package com.wellebex.multimedia.entity.im;

import com.wellebex.abs.param.ParamMap;
import com.wellebex.multimedia.entity.im.base.BaseCustomMessageEntity;

import java.io.Serializable;
import java.util.List;

/***
 * 患者参数类型自定义消息
 */
public class PatientMessageEntity extends BaseCustomMessageEntity implements Serializable{
	private static final long serialVersionUID = -7360163854886992343L;
	private String userTitle;
	private String docTitle;
	private String patName;
	private String patAge;
	private String patSex;
	private String patWords;
	/**
	 * The getter returns this same list object, so changes a caller makes to it show up in the
	 * next toJsonString output.
	 */
	private List<String> patUploadPics;
	private String fvSvType;//就诊类型
	private String fvHosName;
	private String patCardNo;
	private String medInsName;
	private String weight;
	private String height;
	private String deptName;//科室信息

	public String getDeptName() {
		return deptName;
	}

	public String getDocTitle() {
		return docTitle;
	}

	public String getFvHosName() {
		return fvHosName;
	}

	public String getFvSvType() {
		return fvSvType;
	}

	public String getHeight() {
		return height;
	}

	public String getMedInsName() {
		return medInsName;
	}

	public String getPatAge() {
		return patAge;
	}

	public String getPatCardNo() {
		return patCardNo;
	}

	/**
	 * Overrides the base getter and reads the inherited patId directly.
	 */
	@Override
	public long getPatId() {
		return patId;
	}

	/**
	 * Overrides the base accessors so the name comes from this class's own patName field, which is
	 * also the value toJsonString writes.
	 */
	@Override
	public String getPatName() {
		return patName;
	}

	public String getPatSex() {
		return patSex;
	}

	public List<String> getPatUploadPics() {
		return patUploadPics;
	}

	public String getPatWords() {
		return patWords;
	}

	public String getUserTitle() {
		return userTitle;
	}

	public String getWeight() {
		return weight;
	}

	public void setDeptName(String deptName) {
		this.deptName = deptName;
	}

	public void setDocTitle(String docTitle) {
		this.docTitle = docTitle;
	}

	public void setFvHosName(String fvHosName) {
		this.fvHosName = fvHosName;
	}

	public void setFvSvType(String fvSvType) {
		this.fvSvType = fvSvType;
	}

	public void setHeight(String height) {
		this.height = height;
	}

	public void setMedInsName(String medInsName) {
		this.medInsName = medInsName;
	}

	public void setPatAge(String patAge) {
		this.patAge = patAge;
	}

	public void setPatCardNo(String patCardNo) {
		this.patCardNo = patCardNo;
	}

	// patId is the inherited field
	public void setPatId(Long patId) {
		this.patId = patId;
	}

	@Override
	public void setPatName(String patName) {
		this.patName = patName;
	}

	public void setPatSex(String patSex) {
		this.patSex = patSex;
	}

	public void setPatUploadPics(List<String> patUploadPics) {
		this.patUploadPics = patUploadPics;
	}

	public void setPatWords(String patWords) {
		this.patWords = patWords;
	}

	public void setUserTitle(String userTitle) {
		this.userTitle = userTitle;
	}

	public void setWeight(String weight) {
		this.weight = weight;
	}

	@Override
	public String toJsonString() {
		// The outer map gets only the base-class event and classType; the patient data is built in
		// a separate map and nested under data.
		ParamMap map = new ParamMap();
		map.put("event", this.event);
		map.put("classType", this.classType);
		ParamMap data = new ParamMap();
		data.put("userTitle", this.userTitle);
		data.put("docTitle", this.docTitle);
		data.put("patName", this.patName);
		data.put("patAge", this.patAge);
		data.put("patSex", this.patSex);
		// patId is not declared in this class; the inherited field is written beside the local
		// ones.
		data.put("patId", this.patId);
		data.put("patWords", this.patWords);
		// The cast to Object makes the call resolve to a put overload that accepts a plain Object
		// for the list.
		data.put("patUploadPics", (Object) this.patUploadPics);
		data.put("fvSvType", this.fvSvType);
		data.put("fvHosName", this.fvHosName);
		data.put("patCardNo", this.patCardNo);
		data.put("medInsName", this.medInsName);
		data.put("weight", this.weight);
		data.put("deptName", this.deptName);
		map.put("data", data);
		return map.toString();
	}

	/**
	 * Static accessor for the serialization constant above; it returns the same number on every
	 * call.
	 */
	public static long getSerialVersionUID() {
		return serialVersionUID;
	}
}
