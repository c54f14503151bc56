/*
 * Indoor and outdoor map kinds, with integer codes 0 and 1 returned by getCode.
 */
package com.velsanix.map.interfaces;

public enum MapType {
	DXMapTypeIndoor(0),
	DXMapTypeOutdoor(1);
	
	private int code;
	MapType(int code) {
	    this.code = code;
	  }
	public int getCode() {
	    return code;
	  }
}
