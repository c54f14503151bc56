/*
 * Static helpers that turn JSON text or org.json objects into numbers, strings, maps, lists and
 * string arrays, with no shared state. Most parsing methods catch the failure, print its stack
 * trace and return whatever they had built, so depending on the method a bad input yields a
 * partial list, an empty collection or null. Maps hold values as org.json returns them, so nested
 * objects and arrays stay JSONObject and JSONArray values.
 */
package com.velsanix.foundation.utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {
	
	/**
	 * The field is read as text first: a missing field gives "" and so the fallback, while
	 * {"v":"2.5"} and {"v":2.5} both give 2.5; non-numeric text throws NumberFormatException,
	 * which is not caught here.
	 */
	public static double optDouble(JSONObject json, String name, double fallback) {
		String result = json.optString(name);
		if(result.length() > 0) {
			return Double.parseDouble(result);
		}
		return fallback;
	}
	
	/**
	 * Follows the same text-first rule as optDouble, but Integer.parseInt rejects decimals, so
	 * {"n":"3.5"} throws NumberFormatException instead of returning the fallback.
	 */
	public static int optInt(JSONObject json, String name, int fallback) {
		String result = json.optString(name);
		if(result.length() > 0) {
			return Integer.parseInt(result);
		}
		return fallback;
	}

	/**
	 * Returns null when json does not parse as an object and "" when the field is missing.
	 */
	public static String getJsonString(String json, String field) {
		JSONObject object;
		String varchar = null;
		try {
			object = new JSONObject(json);
			varchar = object.optString(field);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return varchar;
	}

	/**
	 * Returns def for a missing field but null when json does not parse.
	 */
	public static String getJsonStringOrDefault(String json, String field, String def) {
		JSONObject object;
		String varchar = null;
		try {
			object = new JSONObject(json);
			varchar = object.optString(field, def);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return varchar;
	}

	public static String optStringOrEmpty(JSONObject json, String name) {
		return json.optString(name, "");
	}

	public static String optStringOrDefault(JSONObject json, String name, String def) {
		return json.optString(name, def);
	}

	/**
	 * Parses a JSON array of objects into a list of maps, keeping only the
	 * given keys that each object has.
	 *
	 * @param input
	 *          : ex: "[{"a": 1, "b": 2}, {"a": 3}]"
	 */
	public static List<Map<String, Object>> parseObjectList(
			String input, String[] keys) {
		JSONArray jsonArray;
		int i, j;
		List<Map<String, Object>> data = new ArrayList<Map<String, Object>>();
		try {
			jsonArray = new JSONArray(input);
			int len = jsonArray.length();
			JSONObject object;
			Map<String, Object> map;
			// Keys missing from an element are skipped, so with keys a and b the javadoc input
			// gives [{a=1, b=2}, {a=3}]; an element that is not an object ends the loop, leaving
			// only the maps added before it.
			for (i = 0; i < len; i++) {
				map = new HashMap<String, Object>();
				int c = keys.length;
				object = jsonArray.getJSONObject(i);
				for (j = 0; j < c; j++) {
					if (object.has(keys[j])) {
						map.put(keys[j], object.get(keys[j]));
					}
				}
				data.add(map);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return data;
	}

	public static List<String> extractStrings(
			List<Map<String, Object>> data, String name) {
		List<String> list = new ArrayList<String>();
		String k;
		for (Map<String, Object> item : data) {
			// Every map must hold name, or get returns null and toString throws
			// NullPointerException; any value type is turned into text, e.g. 1 becomes "1".
			k = item.get(name).toString();
			list.add(k);
		}
		return list;
	}

	/**
	 * Parse json String information into map
	 *
	 * @param input
	 *            : {"haslogined":true,"msg":"\"添加成功!\""}
	 * @return HashMap(haslogined:true , msg:"添加成功!"), or null on error
	 *
	 */
	public static Map<String, Object> parseJsonToMap(String input) {
		JSONObject jsonObject;
		Map<String, Object> map;
		try {
			jsonObject = new JSONObject(input);
			// JSON null values arrive as JSONObject.NULL rather than Java null.
			Iterator<String> keyIterator = jsonObject.keys();
			map = new HashMap<String, Object>();
			while (keyIterator.hasNext()) {
				String key = (String) keyIterator.next();
				Object value = jsonObject.get(key);
				map.put(key, value);
			}
			return map;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Data parsing directly included in the paranode of the target node
	 *
	 * @param src
	 *            Json format information
	 * @param keys
	 *            Key values of the target node
	 * @param paranode
	 *            Transfer of the root node value by null
	 * @return : Map<String,Object>
	 */
	public static Map<String, Object> parseObjectFields(String src, String[] keys,
	                                             String paranode) {
		Map<String, Object> map = new HashMap<String, Object>();
		JSONObject item, jsonObject;
		try {
			// With a null paranode the keys are read from the root object, otherwise from the
			// object under paranode. Every key must exist: the first missing one throws, and the
			// map keeps only the keys read before it.
			if (paranode == null) {
				jsonObject = new JSONObject(src);
			} else {
				item = new JSONObject(src);
				jsonObject = item.getJSONObject(paranode);
			}

			for (int i = 0; i < keys.length; i++) {
				map.put(keys[i], jsonObject.get(keys[i]));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return map;
	}

	/**
	 * Parsing of JSON array information
	 */
	public static List<Map<String, Object>> parseJsonObjectList(
			String jsonStr) {
		List<Map<String, Object>> list = null;
		JSONArray jsonArray;
		try {
			jsonArray = new JSONArray(jsonStr);
			// The list exists only once the input parses as an array, so invalid input returns
			// null, while a failing element returns the maps built before it.
			list = new ArrayList<Map<String, Object>>();
			for (int i = 0; i < jsonArray.length(); i++) {
				// A non-object element fails this cast, and the generic catch handles the
				// ClassCastException; each element is turned back into text and parsed again by
				// parseJsonToMap.
				JSONObject jsonObject = (JSONObject) jsonArray.get(i);
				Map<String, Object> map = parseJsonToMap(jsonObject.toString());
				list.add(map);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	public static List<Map<String, Object>> parseMessageList(String input,
															 String[] keys) {
		List<Map<String, Object>> data = new ArrayList<Map<String, Object>>();
		try {
			JSONArray jsonArray = new JSONArray(input);
			for (int i = 0; i < jsonArray.length(); i++) {
				// Elements whose MsgImg is the empty string are skipped; an element without MsgImg
				// throws and ends parsing with the list built so far.
				if (jsonArray.getJSONObject(i).get("MsgImg").toString()
						.equals("")) {
					continue;
				}
				Map<String, Object> map = new HashMap<String, Object>();
				for (int j = 0; j < keys.length; j++) {
					if (jsonArray.getJSONObject(i).has(keys[j])) {
						map.put(keys[j], jsonArray.getJSONObject(i).get(keys[j]));
					}
				}
				data.add(map);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return data;
	}

	public static List<Map<String, Object>> parseMapList(String input,
	                                              String[] keys, String paranode) {
		List<Map<String, Object>> data = new ArrayList<Map<String, Object>>();
		JSONObject object;
		Map<String, Object> map;
		try {
			JSONArray jsonArray;
			// A null paranode means the input itself is the array; otherwise the array is read
			// from that key of the root object.
			if (null == paranode) {
				jsonArray = new JSONArray(input);
			} else {
				jsonArray = new JSONObject(input).getJSONArray(paranode);
			}
			for (int i = 0; i < jsonArray.length(); i++) {
				object = jsonArray.getJSONObject(i);
				map = new HashMap<String, Object>();
				// Unlike parseObjectList, every key is required: a missing one throws, so the
				// current element is dropped and no later element is read.
				for (int j = 0; j < keys.length; j++) {
					map.put(keys[j], object.get(keys[j]));
				}
				data.add(map);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return data;
	}

	/**
	 * Parsing directly data String value
	 *
	 * @param src
	 *            Json format information
	 * @param paranode
	 *            Transfer of the root node value by null
	 */
	public static String[] parseStringArray(String src, String paranode) {
		JSONArray jsonArray;
		String[] imgUrls = null;
		try {
			if (paranode == null) {
				jsonArray = new JSONArray(src);
			} else {
				jsonArray = new JSONObject(src).getJSONArray(paranode);
			}
			// The array is sized before it is filled, so a failure partway leaves the later slots
			// null, while a failure before this line returns null.
			imgUrls = new String[jsonArray.length()];
			for (int i = 0; i < jsonArray.length(); i++) {
				imgUrls[i] = jsonArray.getString(i);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return imgUrls;
	}

	public static List<List<Map<String, Object>>> parseNestedObjectList(
			String input, String[] keys) {
		List<List<Map<String, Object>>> data = new ArrayList<List<Map<String, Object>>>();
		JSONArray jsonArray;

		try {
			jsonArray = new JSONArray(input);
			for (int i = 0; i < jsonArray.length(); i++) {
				// The input must be an array of arrays of objects, and the result keeps that
				// two-level shape with one inner list per inner array.
				JSONArray product_array = jsonArray.getJSONArray(i);
				List<Map<String, Object>> data_product = new ArrayList<Map<String, Object>>();
				for (int j = 0; j < product_array.length(); j++) {
					Map<String, Object> map = new HashMap<String, Object>();
					for (int k = 0; k < keys.length; k++) {
						// Values equal to the empty string are left out of the map; a key missing
						// from an object throws and ends parsing.
						if (!product_array.getJSONObject(j).get(keys[k])
								.equals("")
								&& product_array.getJSONObject(j).get(keys[k]) != null) {
							map.put(keys[k],
									product_array.getJSONObject(j).get(keys[k]));
						}
					}
					data_product.add(map);
				}
				data.add(data_product);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return data;
	}
}
