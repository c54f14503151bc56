package com.medutilities;

import android.os.Environment;

import org.json.JSONException;
import org.json.JSONObject;

/** Helpers of the older shell. */
public class CommonUtils {

	public static boolean isEmptyString(String s) {
		return s == null || s.trim().length() == 0;
	}

	public static boolean isExternalStorageAvailable() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	/** Mainland mobile numbers: 11 digits starting with 1. */
	public static boolean isValidPhoneNumber(String phone) {
		return phone != null && phone.matches("1\\d{10}");
	}

	/** Writes type and config.header (title, titleBtn, leftBtn, rightBtn) into json, as HsBaseActivity.setStyle reads them. */
	public static void makeHeaderStyle(int type, String title, String titleIcon, String leftIcon, String leftText,
			String rightIcon, String rightText, JSONObject json) throws JSONException {
		JSONObject header = new JSONObject();
		if (title != null) header.put("title", title);
		if (titleIcon != null) header.put("titleBtn", new JSONObject().put("icon", titleIcon));
		if (leftIcon != null || leftText != null) header.put("leftBtn", new JSONObject().put("icon", leftIcon).put("text", leftText));
		if (rightIcon != null || rightText != null) header.put("rightBtn", new JSONObject().put("icon", rightIcon).put("text", rightText));
		json.put("type", type);
		json.put("config", new JSONObject().put("header", header));
	}
}
