package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

/** Small helpers of the older shell. */
public class Utils {

	public static boolean isNetConnected(Context context) {
		NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	public static boolean existSim(Context context) {
		return ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getSimState() == TelephonyManager.SIM_STATE_READY;
	}

	public static Bitmap Bytes2Bimap(byte[] b) {
		return b == null || b.length == 0 ? null : BitmapFactory.decodeByteArray(b, 0, b.length);
	}

	/** The text cut to at most max characters, ending in "..." when cut. */
	public static String subTextString(String text, int max) {
		return text == null || text.length() <= max ? text : text.substring(0, max) + "...";
	}

	/** Full-width characters and spaces turned half-width, so text wraps evenly in a TextView. */
	public static String toDBC(String input) {
		char[] c = input.toCharArray();
		for (int i = 0; i < c.length; i++) {
			if (c[i] == 12288) {
				c[i] = ' ';
			} else if (c[i] > 65280 && c[i] < 65375) {
				c[i] = (char) (c[i] - 65248);
			}
		}
		return new String(c);
	}
}
