package com.velsanix.foundation.utils;

/** A shortcut of the map's home panel: its label and icon, and the search it starts. */
public class ShortcutItem {
	public String name = "";
	public String icon = "";
	public String action = "";
	public String arealType = "";
	public String keyword = "";
	public String saveStack = "";
}
