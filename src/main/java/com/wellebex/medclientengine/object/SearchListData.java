/*
 * One search option's ids, names and address as public Strings; hosDistId and sectId are Strings
 * here, not ints.
 */
package com.wellebex.medclientengine.object;

/**
 * 搜索选项的子项
 */
public class SearchListData {
	
	public String hosDistId;
	public String sectId;
	public String sectName;
	/*
	 *  导诊 ID
	 */
	public String deptId;
	public String deptName;
	public String docId;
	public String docName;
	public String deptAddr;
	public String hosDistName;
	
	
}
