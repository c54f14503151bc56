package com.velsanix.foundation.utils;

import android.content.Context;
import android.net.wifi.WifiManager;

public class AndroidUtils {
	/** Turns wifi off and on again so that scanning restarts. */
	public static void reconnectWifi(Context context) {
		WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
		if (wifi != null && wifi.isWifiEnabled()) {
			wifi.disconnect();
			wifi.reconnect();
		}
	}
}
