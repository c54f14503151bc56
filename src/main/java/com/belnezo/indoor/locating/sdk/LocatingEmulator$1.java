/*
 * Acts as a FilenameFilter for a LocatingEmulator and keeps a reference to that emulator. The
 * accept test itself is native.
 */
package com.belnezo.indoor.locating.sdk;

import com.ali.fixHelper;

import java.io.File;
import java.io.FilenameFilter;

class LocatingEmulator$1 implements FilenameFilter {
	LocatingEmulator this$0;

	static {
		fixHelper.fixfunc(new int[]{20731, 20732});
	}

	LocatingEmulator$1(LocatingEmulator locatingemulator) {

	}

	@Override
	public native boolean accept(File file, String name);
}
