/*
 * Holds the SDK's version string and sub-version string as package-visible static fields, which
 * are not final and so can be reassigned.
 */
package com.belnezo.indoor.locating.sdk;

import com.ali.fixHelper;

/**
 * SDK版本信息
 */
public class LocatingVersion {
	static {
		fixHelper.fixfunc(new int[]{8903, 1});
	}
	static String mVersion = "1.1.1";
	static String mSubVersion = "1510191658";
	public LocatingVersion() {

	}
}
