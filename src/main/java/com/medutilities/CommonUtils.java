package com.medutilities;

import android.content.Context;
import android.database.Cursor;
import android.graphics.PointF;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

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

	/** A time in milliseconds as "yyyy-MM-dd HH:mm". */
	public static String getStringFromTime(long millis) {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(millis));
	}

	/** Whether the point lies inside the polygon (ray casting over its edges). */
	public static boolean isPointInPolygon(PointF p, List<PointF> polygon) {
		boolean inside = false;
		for (int i = 0, j = polygon.size() - 1; i < polygon.size(); j = i++) {
			PointF a = polygon.get(i), b = polygon.get(j);
			if ((a.y > p.y) != (b.y > p.y) && p.x < (b.x - a.x) * (p.y - a.y) / (b.y - a.y) + a.x) {
				inside = !inside;
			}
		}
		return inside;
	}

	/** The stream's text (UTF-8), read to its end and closed; null when it can't be read. */
	public static String getStringFromStream(InputStream in) {
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			for (int n; (n = in.read(buf)) > 0; ) {
				out.write(buf, 0, n);
			}
			in.close();
			return out.toString("UTF-8");
		} catch (Exception e) {
			try {
				in.close();
			} catch (Exception ignored) {
			}
			return null;
		}
	}

	/** The file path of a picked content URI (its media DATA column), or the URI's own path. */
	public static String getFilePathFromURI(Context context, Uri uri) {
		Cursor c = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
		if (c != null) {
			try {
				if (c.moveToFirst() && c.getString(0) != null) {
					return c.getString(0);
				}
			} finally {
				c.close();
			}
		}
		return uri.getPath();
	}
}
