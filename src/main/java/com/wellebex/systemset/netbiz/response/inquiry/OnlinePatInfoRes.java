/*
 * Holds a patient's intake details for an online consultation: name, age, sex, allergies,
 * medication, topic, question, and the consultation text with its image addresses. Each getter
 * returns its field unchanged and each setter overwrites it, so nulls pass straight through to the
 * reader.
 */
package com.wellebex.systemset.netbiz.response.inquiry;

public class OnlinePatInfoRes {
	/**
	 * 年龄
	 */
	private Integer age;
	
	/**
	 * 过敏信息
	 */
	private String  allergic;
	
	/**
	 * 问诊主题
	 */
	private String  oltTopic;
	
	/**
	 * 姓名
	 */
	private String  patName;
	
	/**
	 * 问诊内容
	 */
	private String  patWords;
	
	/**
	 * 问诊图片地址
	 */
	private String  patWordsImgs;
	
	/**
	 * 用药情况
	 */
	private String  pharmacyDesc;
	
	/**
	 * 性别
	 */
	private Integer sex;
	
	/**
	 * 想了解什么问题
	 */
	private String  solveProblem;

	public Integer getAge() {
		return age;
	}

	public String getAllergic() {
		return allergic;
	}

	public String getOltTopic() {
		return oltTopic;
	}

	public String getPatName() {
		return patName;
	}

	public String getPatWords() {
		return patWords;
	}

	/**
	 * The image addresses are kept as one String, not as a list; this class does no splitting into
	 * separate addresses.
	 */
	public String getPatWordsImgs() {
		return patWordsImgs;
	}

	public String getPharmacyDesc() {
		return pharmacyDesc;
	}

	/**
	 * Returned as stored. This class maps no values to sexes and checks no range, so null or any
	 * integer passes through.
	 */
	public Integer getSex() {
		return sex;
	}

	public String getSolveProblem() {
		return solveProblem;
	}

	public void setAge(Integer age) {
		this.age = age;
	}

	public void setAllergic(String allergic) {
		this.allergic = allergic;
	}

	public void setOltTopic(String oltTopic) {
		this.oltTopic = oltTopic;
	}

	public void setPatName(String patName) {
		this.patName = patName;
	}

	public void setPatWords(String patWords) {
		this.patWords = patWords;
	}

	public void setPatWordsImgs(String patWordsImgs) {
		this.patWordsImgs = patWordsImgs;
	}

	public void setPharmacyDesc(String pharmacyDesc) {
		this.pharmacyDesc = pharmacyDesc;
	}

	public void setSex(Integer sex) {
		this.sex = sex;
	}

	public void setSolveProblem(String solveProblem) {
		this.solveProblem = solveProblem;
	}
	
	
}
