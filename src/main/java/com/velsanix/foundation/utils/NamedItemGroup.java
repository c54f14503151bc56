package com.velsanix.foundation.utils;

import java.util.ArrayList;
import java.util.List;

public class NamedItemGroup {
	
	String name = "";
	List<PoiItem2> items = new ArrayList<PoiItem2>();
	
	/**
	 * Keeps the caller's list itself, so later changes to that list show through getItems.
	 */
	public NamedItemGroup(String groupName, List<PoiItem2> mItems) {
		name = groupName;
		items = mItems;
	}
	
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setItems(List<PoiItem2> items) {
		this.items = items;
	}
		
	public List<PoiItem2> getItems() {
		return items;
	}
	
	

}
