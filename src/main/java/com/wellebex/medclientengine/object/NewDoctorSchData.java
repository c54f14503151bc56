/*
 * Holds one scheduled session joined with its department, section, doctor and hospital details, as
 * public fields with no parsing or behavior. sectId is a long and hosDistId an int here, while the
 * other ids are Strings.
 */
package com.wellebex.medclientengine.object;

public class NewDoctorSchData {
	public String schId;
	public String accessSchId;
	public String docId;
	public String deptId;
	public int resNo;
	public String schDate;
	public String weekType;
	public String dayType;
	public long sectId;
	public String sectName;
	public String deptName;
	public String subjectName;
	public String docName;
	public String startTime;
	public String clinicAddr;
	public String deptAddr;
	public int hosDistId;
	public String hosId;
	public double cost;
	public double serviceFee;
}
