/*
 * Moves string parameters between URL query text and an Android Bundle. urlToBundle parses the
 * key=value pairs after the first '?' or '#' into string extras. appendBundleParams goes the other
 * way for a fixed list of keys and starts with the required "bdid". Keys and values are copied as
 * they stand, with no URL encoding or decoding.
 */
package com.velsanix.foundation.utils;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class UrlBundleHelper {

	public static Bundle urlToBundle(String url) {
		Bundle bundle = new Bundle();
		HashMap<String, String> keyMap = parseParams(url);
		for (Map.Entry<String, String> entry : keyMap.entrySet()) {
			// Every parsed pair becomes a String extra, and a repeated key keeps its last parsed
			// value.
			bundle.putString(entry.getKey(), entry.getValue());
		}
		return bundle;
	}

	public static String appendBundleParams(String url, Bundle bundle) {
		// An empty bundle, or one without "bdid", leaves the URL unchanged.
		if (bundle.isEmpty()) {
			return url;
		}
		if (!bundle.containsKey("bdid")) {
			return url;
		}
		// '?' is always added, so url is expected to carry no query yet; bdid comes first and the
		// listed keys follow in this fixed order.
		url += "?";
		url += "bdid=" + bundle.getString("bdid");
		url = appendParam(url, "app_pkg", bundle);
		url = appendParam(url, "action", bundle);
		url = appendParam(url, "auto", bundle);
		url = appendParam(url, "curFloor", bundle);
		url = appendParam(url, "showPage", bundle);
		url = appendParam(url, "openPage", bundle);
		url = appendParam(url, "page", bundle);
		url = appendParam(url, "simulate", bundle);
		url = appendParam(url, "speed", bundle);
		url = appendParam(url, "targetID", bundle);
		url = appendParam(url, "token", bundle);
		url = appendParam(url, "wbrs", bundle);
		url = appendParam(url, "platform", bundle);
		url = appendParam(url, "deviceId", bundle);
		url = appendParam(url, "logLevel", bundle);
		url = appendParam(url, "depend", bundle);
		url = appendParam(url, "keyword", bundle);
		url = appendParam(url, "initPage", bundle);
		url = appendParam(url, "mainContentID", bundle);
		url = appendParam(url, "noMapBottomBar", bundle);
		url = appendParam(url, "maincss", bundle);
		url = appendParam(url, "targetLon", bundle);
		url = appendParam(url, "targetLat", bundle);
		url = appendParam(url, "startLon", bundle);
		url = appendParam(url, "startLat", bundle);
		url = appendParam(url, "startFloorId", bundle);
		url = appendParam(url, "targetFloorId", bundle);
		url = appendParam(url, "targetName", bundle);
		url = appendParam(url, "startName", bundle);
		url = appendParam(url, "lines", bundle);
		url = appendParam(url, "buttonText", bundle);
		url = appendParam(url, "routeState", bundle);
		url = appendParam(url, "lookat", bundle);
		url = appendParam(url, "delayClose", bundle);
		url = appendParam(url, "cameraAttachMode", bundle);
		url = appendParam(url, "showShare", bundle);
		url = appendParam(url, "showToOutDoorBtn", bundle);
		url = appendParam(url, "showBuildingChange", bundle);
		url = appendParam(url, "userId", bundle);
		url = appendParam(url, "uplocType", bundle);
		return url;
	}

	private static String appendParam(String url, String key, Bundle bundle) {
		// Absent keys are skipped. A key whose value is null or not a String is written as
		// "key=null", because getString returns null and string concatenation turns it into that
		// text.
		if (bundle.containsKey(key)) {
			url += "&";
			url += key + "=";
			url += bundle.getString(key);
		}
		return url;
	}

	private static HashMap<String, String> parseParams(String url) {
		System.out.println("========parseUrl start ========");
		// Turning every '#' into '?' makes whichever mark comes first start the query. With
		// neither mark, indexOf gives -1 and the whole string is parsed.
		url = url.replace("#", "?");
		String str = url.substring(url.indexOf("?") + 1);
		String[] keyValues = str.split("&");
		HashMap<String, String> keyMap = (HashMap<String, String>) new HashMap();
		for (int i = 0; i < keyValues.length; i++) {
			String[] kv = keyValues[i].split("=", 2);
			if (kv.length < 2) {
				continue;
			}
			keyMap.put(kv[0], kv[1]);
			// Logs each pair to standard output.
			System.out.println(kv[0] + "<===>" + kv[1]);
		}
		return keyMap;
	}
}
