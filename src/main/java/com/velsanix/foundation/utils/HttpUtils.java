/*
 * URL-encoding helpers: urlEncode encodes one value as UTF-8, turning null into "", and buildQuery
 * joins a map into a query string.
 */
package com.velsanix.foundation.utils;

import java.net.URLEncoder;
import java.util.Map;

public class HttpUtils {
	public static String urlEncode(String s) {
		try {
			return URLEncoder.encode(s == null ? "" : s, "UTF-8");
		} catch (Exception e) {
			return "";
		}
	}

	/** key=value pairs joined with &, values encoded in the given charset. */
	public static StringBuilder buildQuery(Map<String, String> params, String encode) {
		StringBuilder sb = new StringBuilder();
		try {
			for (Map.Entry<String, String> e : params.entrySet()) {
				if (sb.length() > 0) sb.append('&');
				// Only values are encoded; keys are appended as given, and a null value becomes an
				// empty one, as in "a=".
				sb.append(e.getKey()).append('=').append(URLEncoder.encode(e.getValue() == null ? "" : e.getValue(), encode));
			}
		} catch (Exception e) {
			// Any encoding failure, such as an unknown charset name, empties the builder, so
			// callers get "" rather than a partial query.
			sb.setLength(0);
		}
		return sb;
	}
}
