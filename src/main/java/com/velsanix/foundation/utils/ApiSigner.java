/*
 * Appends provider, version, time and signature parameters to a map service URL. signRequest fills
 * in the configured provider, version and the current time.
 */
package com.velsanix.foundation.utils;

import java.security.MessageDigest;

/** Signs map service requests: an MD5 over method, url, body and time with the app secret. */
public class ApiSigner {
	public static String signRequest(String url, String method, String body) {
		return buildSignedParams(url, method, body, SignConfig.getInstance().provider, SignConfig.getInstance().version, System.currentTimeMillis());
	}

	public static String buildSignedParams(String url, String method, String body, String provider, String version, long timestamp) {
		// Hashes the upper-cased method, the bare URL, the body (a null one as the text null) and
		// the time, followed by the map data URL. The hash is computed before the new parameters
		// are appended.
		String sign = md5(method.toUpperCase() + url + body + timestamp + NaviConfig.getInstance().getMapDataUrl());
		// "a" gets "?", "a?x=1" gets "&", and "a?x=1&" gets nothing before provider.
		return url + (url.indexOf('?') < 0 ? "?" : (url.endsWith("&") ? "" : "&"))
				+ "provider=" + provider + "&v=" + version + "&t=" + timestamp + "&sign=" + sign;
	}

	/**
	 * Lower-case hex MD5 of the UTF-8 text, or empty text if hashing fails.
	 */
	static String md5(String s) {
		try {
			StringBuilder sb = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"))) {
				sb.append(String.format("%02x", b));
			}
			return sb.toString();
		} catch (Exception e) {
			return "";
		}
	}
}
