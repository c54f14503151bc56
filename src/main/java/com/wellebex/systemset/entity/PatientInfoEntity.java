/*
 * Holds one patient's details for display and selection. It is filled either field by field
 * through the setters or in one step from a PatientListRes server record. It implements
 * Serializable so an instance can be passed whole where Java serialization is used, which needs
 * every field type to stay serializable.
 */
package com.wellebex.systemset.entity;

import com.wellebex.systemset.netbiz.response.PatientListRes;

import java.io.Serializable;

public class PatientInfoEntity implements Serializable {
	/**
	 * The card name, card number and card type fields are not filled by the PatientListRes
	 * constructor and stay null until their setters run.
	 */
	private String patientCardName;
	private String patientCardNo;
	private String patientCardType;
	/**
	 * Defaults to false and neither constructor changes it, so only setPatientCanDelete turns it
	 * on.
	 */
	private boolean patientCanDelete = false;
	private Long patIdLong;
	private String patientId;
	private String patientName;
	private String patientIdCard;
	private String patientPhone;
    private Integer patientRelation;
    private String patientAccId;
    private String patientPsvFlag;//是否存在档案标志，true存在，false为不存在
	/**
	 * The no-argument constructor leaves every reference field null and patientCanDelete false,
	 * for callers that fill the entity through setters.
	 */
	public PatientInfoEntity() {
	};

	public Long getPatIdLong() {
		return patIdLong;
	}

	public String getPatientAccId() {
		return patientAccId;
	}

	public String getPatientCardName() {
		return patientCardName;
	}

	public String getPatientCardNo() {
		return patientCardNo;
	}

	public String getPatientCardType() {
		return patientCardType;
	}

	public String getPatientId() {
		return patientId;
	}

	public String getPatientIdCard() {
		return patientIdCard;
	}

	public String getPatientName() {
		return patientName;
	}

	public String getPatientPhone() {
		return patientPhone;
	}

	public String getPatientPsvFlag() {
		return patientPsvFlag;
	}

	public Integer getPatientRelation() {
		return patientRelation;
	}

	public boolean isPatientCanDelete() {
		return patientCanDelete;
	}

	public void setPatIdLong(Long patIdLong) {
		this.patIdLong = patIdLong;
	}

	public void setPatientAccId(String patientAccId) {
		this.patientAccId = patientAccId;
	}

	public void setPatientCanDelete(boolean patientCanDelete) {
		this.patientCanDelete = patientCanDelete;
	}

	public void setPatientCardName(String patientCardName) {
		this.patientCardName = patientCardName;
	}

	public void setPatientCardNo(String patientCardNo) {
		this.patientCardNo = patientCardNo;
	}

	public void setPatientCardType(String patientCardType) {
		this.patientCardType = patientCardType;
	}

	public void setPatientId(String patientId) {
		this.patientId = patientId;
	}

	public void setPatientIdCard(String patientIdCard) {
		this.patientIdCard = patientIdCard;
	}

	public void setPatientName(String patientName) {
		this.patientName = patientName;
	}

	public void setPatientPhone(String patientPhone) {
		this.patientPhone = patientPhone;
	}

	public void setPatientPsvFlag(String patientPsvFlag) {
		this.patientPsvFlag = patientPsvFlag;
	}

	public void setPatientRelation(Integer patientRelation) {
		this.patientRelation = patientRelation;
	}

	/**
	 * Copies eight values from the response with a renaming mapping: patId goes to patientId,
	 * cardNo to patientIdCard, phoneNo to patientPhone, accessPatId to patientAccId and psvFlag to
	 * patientPsvFlag. A null result throws NullPointerException.
	 */
	public PatientInfoEntity(PatientListRes result) {
		this.patIdLong = result.getPatIdLong();
		this.patientId =result.getPatId();
		this.patientName = result.getPatientName();
		this.patientIdCard = result.getCardNo();
		this.patientPhone = result.getPhoneNo();
		this.patientRelation = result.getRelation();
		this.patientAccId = result.getAccessPatId();
		this.patientPsvFlag = result.getPsvFlag();
	}
}
