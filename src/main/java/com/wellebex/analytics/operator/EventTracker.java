/*
 * Turns an event id and a data map into one cached log entry: the map becomes JSON, passes through
 * the encoder's read, gets a file name from the key generator, and goes on a queue as a (file
 * name, content) pair. The queue is static, built and started by the first instance only with that
 * instance's storage; later instances share it.
 */
package com.wellebex.analytics.operator;

import java.util.Map;

import app.analytics.queue.AnalyticsQueue;
import app.storage.Codec;
import app.storage.CacheManager;
import app.storage.FileStore;
import app.storage.TextStore;
import model.StringPair;

/**
 * 自动添加日志操作
 *
 */
public class EventTracker extends BaseOperator {

	/**
	 * 日志发送队列
	 */
	private static AnalyticsQueue sender = null;

	/**
	 * 添加日志
	 * 
	 * @param appId
	 *            应用标识
	 * @param jsonCodec
	 *            json转换工具
	 * @param keyGenerator
	 *            key管理
	 * @param storage
	 *            本地存取对象
	 * @param encoder
	 *            内容加解密工具
	 */
	public EventTracker(String appId, Codec jsonCodec, FileStore keyGenerator, CacheManager storage,
			TextStore encoder) {
		super(appId, jsonCodec, keyGenerator, storage, encoder);
		if (sender == null) {
			sender = new AnalyticsQueue(storage);
			// 开启发送队列
			sender.start4();
		}
	}

	/**
	 * 添加一条日志
	 * 
	 * @param eventId
	 *            事件标识
	 * @param eventData
	 *            事件内容
	 */
	public void track(String eventId, Map<String, Object> eventData) {
		// Missing configuration or an empty id or map drops the event silently.
		if (!isConfigured()) {
			return;
		}

		if (eventId == null || eventId.trim().length() == 0) {
			return;
		}

		if (eventData == null || eventData.isEmpty()) {
			return;
		}

		// 将数据转换为json
		String jsonContent = jsonCodec.encode(eventData);
		// 加密
		jsonContent = encoder.read(jsonContent);
		// Null here means JSON encoding or the encoder failed.
		if (jsonContent == null || jsonContent.trim().length() == 0) {
			return;
		}
		// 获取日志存储key
		String intervalKey = keyGenerator.writeText(eventId, appId);
		// A null key means the id or app id was blank or held an underscore, and the event is
		// dropped.
		if (intervalKey == null || intervalKey.trim().length() == 0) {
			return;
		}

		// 添加队列
		StringPair item = new StringPair(intervalKey, jsonContent);
		sender.add(item);
	}
}
