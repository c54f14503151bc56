/*
 * Keeps the older shell's user state as typed entries in the private "user" preferences file.
 * Every accessor opens that file again from the Context it is given, so any Context of the app
 * reaches the same values. Writes go through apply, so a read right after a set already sees the
 * new value.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.base;

import android.content.Context;
import android.content.SharedPreferences;

/** The signed-in user of the older shell, kept in its own preferences. */
public class BaseUserManager {

	/**
	 * Not cached here; Android hands back the same preferences instance for the same name within a
	 * process.
	 */
	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences("user", Context.MODE_PRIVATE);
	}

	/**
	 * The string setters all share this path, so a null value removes nothing special and is
	 * stored the way putString stores it.
	 */
	private static void put(Context context, String key, String value) {
		prefs(context).edit().putString(key, value).apply();
	}

	public static boolean isSignin(Context context) {
		return prefs(context).getBoolean("signin", false);
	}

	public static void setUserSignin(Context context, boolean signin) {
		prefs(context).edit().putBoolean("signin", signin).apply();
	}

	/** 0: anonymous, 1: patient, 3: doctor. */
	public static int getUserType(Context context) {
		// Falls back to 0, the anonymous type, when no type has been stored yet.
		return prefs(context).getInt("type", 0);
	}

	public static void setUserType(Context context, int type) {
		prefs(context).edit().putInt("type", type).apply();
	}

	public static String getUserId(Context context) {
		// Returns null, not "", when no id is stored. Account and password default to "" instead.
		return prefs(context).getString("id", null);
	}

	public static void setUserId(Context context, String id) {
		put(context, "id", id);
	}

	public static String getUserAccount(Context context) {
		return prefs(context).getString("account", "");
	}

	public static void setUserAccount(Context context, String account) {
		put(context, "account", account);
	}

	public static String getPassword(Context context) {
		return prefs(context).getString("password", "");
	}

	public static void setPassword(Context context, String password) {
		put(context, "password", password);
	}

	public static String getPhone(Context context) {
		// Returns null when no phone is stored, like the user id.
		return prefs(context).getString("phone", null);
	}

	public static void setPhone(Context context, String phone) {
		put(context, "phone", phone);
	}

	public static void setNickname(Context context, String nickname) {
		put(context, "nickname", nickname);
	}

	public static void setDoctorId(Context context, String doctorId) {
		put(context, "doctor_id", doctorId);
	}

	/** The address of the index-th banner image saved on this device. */
	public static void setNewBanner(Context context, String url, int index) {
		// Each index gets its own key, so index 2 is stored under "banner_2". Saving again for the
		// same index replaces the earlier address.
		put(context, "banner_" + index, url);
	}
}
