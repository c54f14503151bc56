/*
 * Holds one row of a doctor list as public fields only, with no parsing or behavior.
 */
package com.wellebex.medclientengine.object;

public class DoctorsListData
{
	public String docId;
  	public String docName;
  	public String titleShow;
  	public String dayType;
  	public String weekType;
  	public int resNo;
  	public String  accessSchTime; // 接入预约值
}
