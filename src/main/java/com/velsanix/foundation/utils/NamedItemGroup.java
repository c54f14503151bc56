/*
 * Holds a group name and a list of ShortcutItem entries; the constructor and setItems keep the
 * given list reference itself, so the caller and the group share one list.
 */
package com.velsanix.foundation.utils;

import java.util.ArrayList;
import java.util.List;

public class NamedItemGroup {
	
	String name = "";
	List<ShortcutItem> items = new ArrayList<ShortcutItem>();
	
	public NamedItemGroup(String groupName, List<ShortcutItem> mItems) {
		name = groupName;
		items = mItems;
	}
	
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setItems(List<ShortcutItem> items) {
		this.items = items;
	}
		
	public List<ShortcutItem> getItems() {
		return items;
	}
	
	

}
