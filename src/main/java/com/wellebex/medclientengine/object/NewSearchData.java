/*
 * Holds one search result row, joining district, department, doctor and section values, as public
 * fields with no behavior.
 */
package com.wellebex.medclientengine.object;

public class NewSearchData {
	public String hosDistId;
	public String deptId;
	public String docId;
	public String deptName;
	public String docName;
	public String subjectName;
	public String mediLevel;
	public String hosDistName;
	public String deptAddr;
	public int sectTypeXh;
	public String sectName;
	public String schInfo;
}
