/*
 * Network check for the special-clinic screens that passes straight through to
 * Utils.isNetConnected.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.utils;

import android.content.Context;

import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.util.Utils;

/** Checks of the special-clinic screens. */
public class TypeUtils {
	public static boolean isNetworkConnected(Context context) {
		return Utils.isNetConnected(context);
	}
}
