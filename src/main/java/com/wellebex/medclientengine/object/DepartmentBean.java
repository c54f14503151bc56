/*
 * Response holder whose rtnObj carries a list of DepartmentNewData next to the result, module,
 * kind and encStatus values.
 */
package com.wellebex.medclientengine.object;

import java.io.Serializable;
import java.util.List;

public class DepartmentBean implements Serializable {
	
	private static final long serialVersionUID = 3457791866663063859L;
	
	public int module;
	public List<DepartmentNewData> rtnObj;
	public boolean result;
	public String kind;
	public boolean encStatus;
}
