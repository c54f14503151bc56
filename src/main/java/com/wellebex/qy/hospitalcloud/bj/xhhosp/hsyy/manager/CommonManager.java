package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.manager;

import android.content.Context;
import android.content.Intent;

import com.medutilities.CommonUtils;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.MainActivity;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.user.UserSigninActivity;

import org.json.JSONObject;

/** Shared steps of the older shell's screens: the data of a style or response, and the way to sign-in and main. */
public class CommonManager {

	/** The "data" of json (an object, or its text as openActivity stores it); json itself when it has none. */
	public static JSONObject parseToData(JSONObject json) {
		if (json == null) return null;
		Object data = json.opt("data");
		if (data instanceof JSONObject) return (JSONObject) data;
		try {
			if (data instanceof String && ((String) data).length() > 0) return new JSONObject((String) data);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return data == null ? json : null;
	}

	/** Sign-in in place of every open screen (the session is gone). */
	public static void gotoSignin(Context context) {
		context.startActivity(style(context, UserSigninActivity.class, "登录").addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK));
	}

	/** Sign-in over the current screen, which the user comes back to. */
	public static void gotoSignin2(Context context) {
		context.startActivity(style(context, UserSigninActivity.class, "登录"));
	}

	public static void gotoMain(Context context) {
		context.startActivity(new Intent(context, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
	}

	private static Intent style(Context context, Class<?> cls, String title) {
		JSONObject json = new JSONObject();
		try {
			json.put("start", cls.getName());
			CommonUtils.makeHeaderStyle(0, title, null, "uikit_header_back", null, null, null, json);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return new Intent(context, cls).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("json", json.toString());
	}
}
