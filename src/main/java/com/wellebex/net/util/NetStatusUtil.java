/*
 * Reports whether any network known to the system connectivity service is currently connected. A
 * null context, a finishing activity, a missing service or a null network list each throw inside
 * the try. The catch swallows the exception, so every such case returns false instead of failing.
 */
package com.wellebex.net.util;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetStatusUtil {
	private static final String TAG = "NetStatusUtil";

	public static boolean isNetworkAvailable(Context context) {
		boolean isAvailable = false;
		try {
			if (context == null
					|| (context instanceof Activity && ((Activity)context).isFinishing())) {
				throw new Exception("Context Is Null");
			}
			ConnectivityManager connectivityManager = (ConnectivityManager)context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			if (connectivityManager == null) {
				throw new Exception("ConnectivityManager Is Null");
			}
			NetworkInfo[] networkinfos = connectivityManager.getAllNetworkInfo();
			if (networkinfos == null) {
				throw new Exception("NetworkInfo Is Null");
			}
			// Returns on the first entry whose state is CONNECTED; entries in any other state are
			// skipped.
			for (int i = 0; i < networkinfos.length; i++) {
				if (networkinfos[i].getState() == NetworkInfo.State.CONNECTED) {
					return true;
				}
			}
		} catch (Exception e) {
			e.getMessage();
		}
		// Reached only when no entry was connected or a check threw, and isAvailable is never
		// changed, so this always returns false.
		return isAvailable;
	}
}
