/*
 * Holds the patient, hospital and record details of one document message and flattens them into a
 * ParamMap string. Callers fill it through the full constructor or the setters, then call
 * toJsonString. toJsonString puts the inherited event and classType at the top level and every
 * field of this class under a nested "data" map. The class declares its own patName, which hides
 * the base-class field of that name. The overridden getter and setter and toJsonString all use
 * this class's copy.
 */
package com.wellebex.multimedia.entity.im;

import com.wellebex.abs.param.ParamMap;
import com.wellebex.multimedia.entity.im.base.BaseCustomMessageEntity;

import java.io.Serializable;

/**
 * 随访文档消息
 */
public class DocumentMessageEntity extends BaseCustomMessageEntity implements
	Serializable {

    private static final long serialVersionUID = -5534364347184335319L;

    private String patName;
    private String patSex;
    private String patAge;
    private String logo;
    private int emrType;
    private String emrTypeName;
    private String diagResult;

    private Long hosId;
    private String hosName;
    private String accessEmrId;
    private String accessVisitId;
    private String expectDate;
    private String deptName;

    public String getAccessEmrId() {
	return this.accessEmrId;
    }

    public String getAccessVisitId() {
	return this.accessVisitId;
    }

    public String getDeptName() {
	return this.deptName;
    }

    public String getDiagResult() {
	return this.diagResult;
    }

    public int getEmrType() {
	return this.emrType;
    }

    public String getEmrTypeName() {
	return this.emrTypeName;
    }

    public String getExpectDate() {
	return this.expectDate;
    }

    public Long getHosId() {
	return this.hosId;
    }

    public String getHosName() {
	return this.hosName;
    }

    public String getLogo() {
	return this.logo;
    }

    public String getPatAge() {
	return this.patAge;
    }

    @Override
    public String getPatName() {
	return this.patName;
    }

    public String getPatSex() {
	return this.patSex;
    }

    public void setAccessEmrId(String accessEmrId) {
	this.accessEmrId = accessEmrId;
    }

    public void setAccessVisitId(String accessVisitId) {
	this.accessVisitId = accessVisitId;
    }

    public void setDeptName(String deptName) {
	this.deptName = deptName;
    }

    public void setDiagResult(String diagResult) {
	this.diagResult = diagResult;
    }

    public void setEmrType(int emrType) {
	this.emrType = emrType;
    }

    public void setEmrTypeName(String emrTypeName) {
	this.emrTypeName = emrTypeName;
    }

    public void setExpectDate(String expectDate) {
	this.expectDate = expectDate;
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

    @Override
    public String toJsonString() {
	ParamMap json = new ParamMap();
	json.put("event", event);
	json.put("classType", classType);
	ParamMap data = new ParamMap();
	data.put("patName", patName);
	data.put("patSex", patSex);
	data.put("patAge", patAge);
	data.put("logo", logo);
	// emrType is a primitive int, so it is always written, as 0 when setEmrType was never called.
	data.put("emrType", emrType);
	data.put("emrTypeName", emrTypeName);
	data.put("diagResult", diagResult);
	// hosId is the only Long field and goes through putLong, while every other field here goes
	// through put.
	data.putLong("hosId", hosId);
	data.put("hosName", hosName);
	data.put("accessEmrId", accessEmrId);
	data.put("accessVisitId", accessVisitId);
	data.put("expectDate", expectDate);
	data.put("deptName", deptName);
	json.put("data", data);
	return json.toString();
    }

    /**
     * Leaves every field at its default, null for references and 0 for emrType, so callers fill
     * them through the setters before toJsonString.
     */
    public DocumentMessageEntity() {

    }

    /**
     * Arguments bind purely by position, and eleven of the thirteen are Strings. Swapping two of
     * them, for example hosName and deptName, still compiles and stores each value in the other
     * field. Only this class's fields are set here; event and classType are not touched.
     */
    public DocumentMessageEntity(String patName, String patSex, String patAge,
	    String logo, int emrType, String emrTypeName, String diagResult,
	    Long hosId, String hosName, String accessEmrId,
	    String accessVisitId, String expectDate, String deptName) {
	this.patName = patName;
	this.patSex = patSex;
	this.patAge = patAge;
	this.logo = logo;
	this.emrType = emrType;
	this.emrTypeName = emrTypeName;
	this.diagResult = diagResult;
	this.hosId = hosId;
	this.hosName = hosName;
	this.accessEmrId = accessEmrId;
	this.accessVisitId = accessVisitId;
	this.expectDate = expectDate;
	this.deptName = deptName;
    }
}
