/*
 * Converts maps to JSON strings and back with fastjson; any exception is swallowed and reported as
 * null.
 */
package com.wellebex.analytics.impl;

import com.alibaba.fastjson.JSON;

import java.util.Map;

import app.storage.Codec;

/**
 * 转换为json操作
 *
 */
public class FastJsonConverter implements Codec {

	@Override
	public String encode(Map<String, Object> data) {
		try {
			return JSON.toJSONString(data);
		} catch (Exception ex) {
		}
		return null;
	}

	@Override
	public Map<String, Object> decode(String str) {
		Map<String, Object> json = null;
		try {
			json = JSON.parseObject(str, Map.class);
		} catch (Exception ex) {
		}
		return json;
	}
}
