/*
 * Configuration reached through getLocatingConfig, which creates one instance on the first call
 * and returns that same instance afterwards. It holds path-name constants, a project path and two
 * int fields.
 */
package com.belnezo.indoor.locating.sdk;

public class LocatingConfig {
	public final static String PATH_F = "Locating";
	public final static String PATH_INDOORLOC_FILENAME = "IndoorLocating";

	public final static String PATH_MAP = "map_data";
	public final static String PATH_COMP = "daxi";
	
	static LocatingConfig mConfig = null;
	
	String PATH_PROJ;
	int maxScanInfosListSize;
	int minScanInfoCount;
	
	static LocatingConfig getLocatingConfig(){
		if (mConfig == null) {
    		mConfig = new LocatingConfig();
		}
		return mConfig;
	}
	
	LocatingConfig(){
	}

}
