/*
 * Reads and writes string and int settings in the default shared preferences of the given context.
 * Each call fetches that store again, so every context of the app reads and writes the same
 * values.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.util;

import android.content.Context;
import android.preference.PreferenceManager;

/** The older shell's settings: values in the app's default shared preferences. */
public class PreferUtils {

	public static String getPrefString(Context context, String key, String defValue) {
		return PreferenceManager.getDefaultSharedPreferences(context).getString(key, defValue);
	}

	/**
	 * apply() updates the in-memory value at once and writes to disk later, so a get right after
	 * this call already sees the new string.
	 */
	public static void setPrefString(Context context, String key, String value) {
		PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).apply();
	}

	/**
	 * getInt throws ClassCastException if the key already holds a value of another type, such as a
	 * string saved through setPrefString.
	 */
	public static int getPrefInt(Context context, String key, int defValue) {
		return PreferenceManager.getDefaultSharedPreferences(context).getInt(key, defValue);
	}

	public static void setPrefInt(Context context, String key, int value) {
		PreferenceManager.getDefaultSharedPreferences(context).edit().putInt(key, value).apply();
	}
}
