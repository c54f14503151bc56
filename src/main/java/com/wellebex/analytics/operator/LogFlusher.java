/*
 * Scans every cache file, decodes its lines and hands them to a KeyChecker; when the checker
 * returns true the file is deleted. setSender must be called first, otherwise flushAll does
 * nothing. When filter ids are given, only files whose event name is among them are processed.
 */
package com.wellebex.analytics.operator;

import java.util.Arrays;
import java.util.List;

import app.storage.CacheManager;
import app.storage.Codec;
import app.storage.FileStore;
import app.storage.KeyChecker;
import app.storage.TextStore;

/**
 * 同步缓存数据
 * 
 */
public class LogFlusher extends BaseOperator {
	/**
	 * 刷新日志文件检查类
	 */
	private KeyChecker sender;

	public LogFlusher(String appId, Codec jsonCodec, FileStore keyGenerator, CacheManager storage,
			TextStore encoder) {
		super(appId, jsonCodec, keyGenerator, storage, encoder);
	}

	/**
	 * 刷新某个文件
	 * 
	 * @param flushTime 事件标识
	 * @param sourceId 原文件名
	 */
	private void flushFile(String flushTime, String sourceId) {
		// 处理单个事件的所有数据
		List<String> logs = encoder.readList(storage.listFiles(sourceId));
		// A missing, empty or wholly undecodable file gives null from readList and is left in
		// place.
		if (logs != null && logs.size() > 0) {
			// 检查是否可以发送该文件
			if (sender.contains(flushTime, logs)) {
				// 删除原文件
				storage.remove(sourceId);
			}
		}
	}

	/**
	 * 
	 * @param filters  要过滤的事件标识
	 */
	public void flushAll(String... filters) {
		if (!isConfigured()) {
			return;
		}
		if (sender == null) {
			return;
		}
		// 获取本地日志的所有key
		List<String> locations = storage.listKeys();
		if (locations == null || locations.size() == 0) {
			return;
		}
		// 将过滤项转换成列表
		List<String> filterList = null;
		try {
			if (filters != null && filters.length > 0) {
				// No filters, or an empty array, means every file is processed.
				filterList = Arrays.asList(filters);
			}
		} catch (Exception ex) {
		}

		// 是否存在特殊项目拦截
		boolean hasFilter = false;
		if (filterList != null && filterList.size() > 0) {
			hasFilter = true;
		}

		String eventId = null;
		String flushTime = null;
		String sourceId = null;
		// 循环处理
		for (int i = locations.size() - 1; i >= 0; i--) {
			// 获取事件
			eventId = keyGenerator.readText(locations.get(i));
			flushTime = keyGenerator.readFile(locations.get(i));
			// With filters ("login"), pay_app1_0 is skipped and login_app1_0 is flushed.
			boolean needFilter = hasFilter && !filterList.contains(eventId);

			// 判断是否在过滤区间内，如果存在，直接忽略
			if (needFilter) {
				continue;
			}

			// 如果需要发送该数据
			if (needFilter == false) {
				// 处理单个事件的所有数据
				flushFile(eventId, locations.get(i));
			}
		}
	}

	/**
	 * @param sender
	 *            the sender to set
	 */
	public void setSender(KeyChecker sender) {
		this.sender = sender;
	}
}
