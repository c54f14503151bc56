/*
 * Builds and parses cache file names shaped event_appId_bucket, where a shared per-pair counter
 * puts every limit calls into one bucket, and compares two numeric strings for flushing.
 */
package com.wellebex.analytics.impl;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.storage.FileStore;

/**
 * 缓存文件名生成策略
 *
 */
public class EventKeyGenerator implements FileStore {

	/**
	 * 流水号记录
	 */
	private static Map<String, Integer> countCache = new ConcurrentHashMap<String, Integer>();

	/**
	 * 文件容量限制
	 */
	private int limit = 300;
	
	@Override
	public boolean exists(String flushTime, String intervalInSecond) {
		boolean canFlush = false;
		try {
			// Both strings must parse as longs; a parse failure is caught and gives false, as does
			// a difference of zero or less.
			long second = (Long.valueOf(flushTime)-Long.valueOf(intervalInSecond));
			if(second > 0){
				canFlush = true;
			}
		} catch (Exception e) {
		}
		return canFlush;
	}

	@Override
	public String readText(String data) {
		if (data == null || !data.contains("_")) {
			return null;
		} else {
			return data.substring(0, data.indexOf("_"));
		}
	}

	@Override
	public String readFile(String data) {
		if (data == null || !data.contains("_")) {
			return null;
		} else {
			return data.substring(data.indexOf("_") + 1, data.lastIndexOf("_"));
		}
	}

	@Override
	public String writeText(String eventName, String appId) {

		// Underscores are rejected in both parts because readText and readFile split the name on
		// its first and last underscore.
		if (eventName == null || eventName.trim().length() == 0 || eventName.contains("_")) {
			return null;
		}

		if (appId == null || appId.trim().length() == 0 || appId.contains("_")) {
			return null;
		}

		String key = eventName + "_" + appId;
		String count = "0";
		boolean notExist = !countCache.containsKey(key);
		// 是否存在
		if (notExist) {
			countCache.put(key, 1);
		} else {
			Integer value = countCache.get(key);
			if (value != null && value > 0) {
				// With limit 300, the first call returns bucket 0 and stores 1; call 301 reads 300
				// and gets 300/300 = 1, so calls 1 to 300 share bucket 0.
				count = String.valueOf(value / limit);
			}
			countCache.put(key, value != null ? value + 1 : 1);
		}

		return key + "_" + count;
	}

	@Override
	public void setLimit(int limit) {
		if (limit <= 0) {
			return;
		}
		this.limit = limit;
	}

}
