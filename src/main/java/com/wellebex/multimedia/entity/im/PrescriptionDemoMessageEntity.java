/*
 * Carries a sample prescription card for a custom chat message, with title, patient name, hospital
 * name, prescription id and diagnosis, all as text. Setters fill the fields. toJsonString writes
 * the inherited event and classType at the top level and nests the five fields under data.
 */
package com.wellebex.multimedia.entity.im;

import com.wellebex.abs.param.ParamMap;
import com.wellebex.multimedia.entity.im.base.BaseCustomMessageEntity;

import java.io.Serializable;

public class PrescriptionDemoMessageEntity extends BaseCustomMessageEntity implements Serializable{
	private static final long serialVersionUID = 3486212690850812095L;
	private String title;
	private String patName;
	private String hosName;
	/**
	 * The prescription id is held as a String here, so it is written with plain put rather than a
	 * typed numeric put.
	 */
	private String prescriptionId;
	private String diagnosis;
	public String getDiagnosis() {
		return diagnosis;
	}
	public String getHosName() {
		return hosName;
	}
	/**
	 * Overrides the base patient-name accessor so reads and writes use this class's own patName,
	 * the value that toJsonString outputs.
	 */
	@Override
	public String getPatName() {
		return patName;
	}
	public String getPrescriptionId() {
		return prescriptionId;
	}
	public String getTitle() {
		return title;
	}
	public void setDiagnosis(String diagnosis) {
		this.diagnosis = diagnosis;
	}
	public void setHosName(String hosName) {
		this.hosName = hosName;
	}
	@Override
	public void setPatName(String patName) {
		this.patName = patName;
	}
	public void setPrescriptionId(String prescriptionId) {
		this.prescriptionId = prescriptionId;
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
		data.put("patName", this.patName);
		data.put("hosName", this.hosName);
		data.put("prescriptionId", this.prescriptionId);
		data.put("diagnosis", this.diagnosis);
		map.put("data", data);
		return map.toString();
	}

}
