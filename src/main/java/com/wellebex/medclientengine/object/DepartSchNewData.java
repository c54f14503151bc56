/*
 * Plain holder for one schedule date: the date carries a list of doctors, and each doctor carries
 * a list of schedule slots. It has no parsing or serializing code of its own.
 */
package com.wellebex.medclientengine.object;

import java.util.List;

public class DepartSchNewData{
	public String schDate;
	public String weekType;
	public List<DocInfo> docInfo;
	
	/**
	 * DocInfo and DocSchInfo are inner, not static, classes, so each instance needs an enclosing
	 * instance and is created as outer.new DocInfo().
	 */
	public class DocInfo{
		public String docId;
		public String docName;
		public String mediLevel;
		public String subjectName;
		
		public String hosDistId;
		public String hosDistName;
		
		public List<DocSchInfo> schInfo;
		
		public class DocSchInfo{
			public String schId;
			public String schDate;
			public int schState;
			public String dayType;
			public String startTime;
			public String endTime;
			public String clinicAddr;
			public double cost;
		}
	}
}
