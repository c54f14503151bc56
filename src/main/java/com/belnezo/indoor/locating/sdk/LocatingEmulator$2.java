/*
 * A second FilenameFilter bound to a LocatingEmulator through this$0. Like the first, its accept
 * decision is made in native code.
 */
package com.belnezo.indoor.locating.sdk;

import com.ali.fixHelper;

import java.io.File;
import java.io.FilenameFilter;

class LocatingEmulator$2 implements FilenameFilter {
	LocatingEmulator this$0;

	static {
		fixHelper.fixfunc(new int[]{20682, 20683});
	}

	LocatingEmulator$2(LocatingEmulator locatingemulator) {

	}

	@Override
	public native boolean accept(File file, String name);
}
