/*
 * Copies each entry of a JSON object into request parameters as its string form; a null object
 * yields null instead of an empty parameter set.
 */
package com.wellebex.net.util;

import com.wellebex.net.param.RequestParams;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 请求参数工具类
 */
public class RequestParamUtil {
	private static final String TAG = "RequestParamUtil";

	public static RequestParams toRequestParams(JSONObject params) {
		if (params == null) {
			return null;
		}
		RequestParams requestParams = null;
		try {
			JSONArray keys = params.names();
			requestParams = new RequestParams();
			// For an empty object names() gives null, so this loop throws and the already created
			// empty params are returned.
			for (int i = 0; i < keys.length(); i++) {
				String key = keys.getString(i);
				Object value = params.get(key);
				if (value != null) {
					// Nested objects and arrays are stored as their JSON text, and JSONObject.NULL
					// becomes the string "null".
					requestParams.put(key, String.valueOf(value));
				}
			}
		} catch (Exception e) {
			e.getMessage();
		}
		return requestParams;
	}
}
