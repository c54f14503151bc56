/*
 * Three user tracking modes, none, follow and follow with heading, with codes 0 to 2 returned by
 * getCode.
 */
package com.velsanix.map.interfaces;

public enum UserTrackingMode {
	DXUserTrackingModeNone(0),
	DXUserTrackingModeFollow(1),
	DXUserTrackingModeFollowWithHeading(2);
	private int code;
	UserTrackingMode(int code) {
	    this.code = code;
	  }
	public int getCode() {
	    return code;
	  }
}
