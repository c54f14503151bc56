package com.wellebex.analytics.operator;

import app.storage.Codec;
import app.storage.CacheManager;
import app.storage.FileStore;
import app.storage.TextStore;

/**
 * 业务操作基类
 * 
 * 
 */
public class BaseOperator {

	/**
	 * 内容加解密
	 */
	protected TextStore encoder;
	/**
	 * 应用保存对象
	 */
	protected CacheManager storage;
	/**
	 * 应用标识
	 */
	protected String appId;
	/**
	 * json工具
	 */
	protected Codec jsonCodec;
	/**
	 * 文件名管理
	 */
	protected FileStore keyGenerator;

	/**
	 * 构造函数
	 * 
	 * @param appId  应用标识
	 * @param jsonCodec  json工具
	 * @param keyGenerator  key管理
	 * @param storage  本地存取对象
	 * @param encoder  内容加解密工具
	 */
	public BaseOperator(String appId, Codec jsonCodec, FileStore keyGenerator, CacheManager storage,
			TextStore encoder) {
		// Any argument may be null. The setters below can supply collaborators later, and
		// isConfigured decides whether an operator does any work.
		this.appId = appId;
		this.jsonCodec = jsonCodec;
		this.keyGenerator = keyGenerator;
		this.storage = storage;
		this.encoder = encoder;
	}

	/**
	 * 判断当前参数是否满足要求
	 * 
	 * @return
	 */
	protected boolean isConfigured() {
		// Operators check this first and return silently when any collaborator is missing or appId
		// is blank.
		return appId != null && appId.trim().length() > 0 && jsonCodec != null && keyGenerator != null
				&& storage != null && encoder != null;
	}

	/**
	 * @param jsonCodec
	 *            the jsonCodec to set
	 */
	public void setJsonCodec(Codec jsonCodec) {
		this.jsonCodec = jsonCodec;
	}

	/**
	 * @param encoder
	 *            the encoder to set
	 */
	public void setEncoder(TextStore encoder) {
		this.encoder = encoder;
	}

	/**
	 * @param fileStore
	 *            the fileStore to set
	 */
	public void setKeyGenerator(FileStore fileStore) {
		this.keyGenerator = fileStore;
	}
}
