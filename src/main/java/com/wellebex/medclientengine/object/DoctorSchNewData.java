/*
 * Arranges schedules in three nested levels: one date with its week type, the departments working
 * that date, and each department's sessions with state, times, address and cost. It holds only
 * public fields, which callers fill and read.
 */
package com.wellebex.medclientengine.object;

import java.util.List;

public class DoctorSchNewData{
	public String schDate;
	public String weekType;
	
	public List<DepartInfo> deptInfo;
	
	/**
	 * DepartInfo and DepartSchInfo are inner, non-static classes. A DepartSchInfo needs a
	 * DepartInfo instance to be constructed, and a DepartInfo needs a DoctorSchNewData.
	 */
	public class DepartInfo
	{
		public String deptId;
		public String deptName;
		public String deptAddr;
		public String hosDistId;
		public String hosDistName;
		
		public List<DepartSchInfo> schInfo;
		
		public class DepartSchInfo
		{
			public String schId;
			public int schState;
			public String startTime;
            public String endTime;
            public String dayType;
            public String clinicAddr;
            public String schDate;
            public double cost;
		}
	}
}
