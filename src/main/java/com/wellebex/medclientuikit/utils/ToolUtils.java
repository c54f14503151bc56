package com.wellebex.medclientuikit.utils;

/** Helpers of the older shell's widgets. */
public class ToolUtils {
	private static long lastClickTime;

	/** True for a click within half a second of the last one. */
	public static synchronized boolean isFastDoubleClick() {
		long now = System.currentTimeMillis();
		boolean fast = now - lastClickTime < 500;
		lastClickTime = now;
		return fast;
	}
}
