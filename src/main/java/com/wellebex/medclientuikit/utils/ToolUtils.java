package com.wellebex.medclientuikit.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.medutilities.JsonUtils;
import com.wellebex.medclientengine.object.ConsultationDetailData;
import com.wellebex.medclientengine.object.PushData;
import com.wellebex.medclientuikit.receiver.ToolbarReceiver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;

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

	public static Bitmap getBitmap(Context context, int resId) {
		return BitmapFactory.decodeResource(context.getResources(), resId);
	}

	/** True while a process of this app is in the foreground. */
	public static boolean isRunningForeground(Context context) {
		List<ActivityManager.RunningAppProcessInfo> list =
				((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getRunningAppProcesses();
		for (int i = 0; list != null && i < list.size(); i++) {
			ActivityManager.RunningAppProcessInfo info = list.get(i);
			if (info.processName.equals(context.getPackageName())
					&& info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
				return true;
			}
		}
		return false;
	}

	/** Tells the open screens the unread message count ("count") and the new messages ("messagedata"). */
	public static void sendMessageBroadcast(Context context, int count, List<PushData> messages) {
		JSONObject info = new JSONObject();
		JsonUtils.put(info, "count", count);
		JSONArray array = new JSONArray();
		for (int i = 0; messages != null && i < messages.size(); i++) {
			array.put(messages.get(i).toJson());
		}
		JsonUtils.put(info, "messagedata", array);
		send(context, ToolbarReceiver.EXTRA_MESSAGE, info);
	}

	/** Tells the open screens the new consultation messages ("consultationdata") and their number ("count"). */
	public static void sendConsultationBroadcast(Context context, List<ConsultationDetailData> list) {
		JSONObject info = new JSONObject();
		JSONArray array = new JSONArray();
		for (int i = 0; list != null && i < list.size(); i++) {
			array.put(list.get(i).toJson());
		}
		JsonUtils.put(info, "count", array.length());
		JsonUtils.put(info, "consultationdata", array);
		send(context, ToolbarReceiver.EXTRA_CONSULTATION, info);
	}

	private static void send(Context context, String extra, JSONObject info) {
		Intent intent = new Intent(ToolbarReceiver.getAction(context));
		intent.setPackage(context.getPackageName());
		intent.putExtra(extra, info.toString());
		context.sendBroadcast(intent);
	}
}
