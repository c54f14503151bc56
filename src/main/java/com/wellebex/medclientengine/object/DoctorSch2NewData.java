/*
 * Pairs one doctor's id and name with a list of that doctor's scheduled sessions; it has no
 * parsing or behavior, so callers fill and read the public fields directly.
 */
package com.wellebex.medclientengine.object;

import java.util.List;

public class DoctorSch2NewData {
	public String docId;
	public String docName;
	public List<DeptSch2Info> schedulings;
	
	/**
	 * DeptSch2Info is an inner, non-static class, so each instance is tied to an enclosing
	 * DoctorSch2NewData and needs one to be constructed.
	 */
	public class DeptSch2Info
	{
		public String schId;
		public int schState;
		public String deptName;
		public String docId;
		public String docName;
		public String subjectName;
		public String schDate;
		public String startTime;
		public String endTime;
		public String weekType;
		public String dayType;
		public double cost;
		
	}
}
