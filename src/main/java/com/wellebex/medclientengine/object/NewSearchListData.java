/*
 * Holds one search list row as a single flat object of public fields, named after both section
 * values (sectId, director, priority) and doctor values (sex, title, goodAt), plus audit fields.
 * It has no parsing or behavior.
 */
package com.wellebex.medclientengine.object;

public class NewSearchListData {
	public long sectId;
	public String sectName;
	public String sectNo;
	public String sectSummary;
	public int sectType;
	public String hosId;
	public String director;
	public String directorPhone;
	public int hosDistId;
	public int state;
	public int priority;
	public String remark;
	public String createId;
	public String createTime;
	public String updateId;
	public String updateTime;
	public String name;
	public String sex;
	public String headPhoto;
	public String addr;
	public String docId;
	public String deptId;
	public String usStoreupFlag;
	public String deptName;
	public String titleShown;
	public int isExpert;
	public String eduLevel;
	public String goodAt;
	public String mediLevel;
}
