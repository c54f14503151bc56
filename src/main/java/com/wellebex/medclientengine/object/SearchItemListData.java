/*
 * Groups search sub-options under one name; Items stays null until assigned.
 */
package com.wellebex.medclientengine.object;

import java.util.List;

/**
 * 搜索选项
 */
public class SearchItemListData {

	public String name;
	
	/*
	 * 搜索项对应的子项
	 */
	public List<SearchListData> Items;
	
}
