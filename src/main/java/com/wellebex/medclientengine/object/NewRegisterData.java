/*
 * Holds one registration record as public fields. A few getters expose some of the fields under
 * other names. There are no setters, so values are written straight to the fields.
 */
package com.wellebex.medclientengine.object;

public class NewRegisterData {
	public String regId;
	public String accessRegId;
	public String patId;
	public String accessPatId;
	public String schId;
	public String takePassword;
	public double cost;
	public double serviceFee;
	public double regFee;
	public int orderStatus;
	public int takeIndex;
	public String phoneNo;
	public String createTime;
	public String expectDate;
	public String expectTime;
	public String expectTimeInterval;
	public String cancleTime;
	public String deptName;
	public String docName;
	public String patName;
	public int patStatus;

	/** The state as text (e.g. 已取消), as the patient's record list answers it. */
	public String registerState;

	/**
	 * Each getter returns a field under a different name: patient name and id come from patName
	 * and patId, doctor name from docName, and appointment date and time from expectDate and
	 * expectTime.
	 */
	public String getPatientName() { return patName; }
	public String getPatientId() { return patId; }
	public String getDeptName() { return deptName; }
	public String getDoctorName() { return docName; }
	public String getAppointDate() { return expectDate; }
	public String getAppointTime() { return expectTime; }
	public double getRegFee() { return regFee; }
	public String getRegisterState() { return registerState; }
}
