/*
 * A mutable description of one network request: method, content type, headers, parameters,
 * timeouts, retry and compression flags, expected response class and start time. The constructor
 * fills in defaults, so a fresh entity is a retryable JSON POST stamped with its creation time.
 */
package com.wellebex.net.param;

import java.util.HashMap;

/**
 * 网络请求参数实体
 */
public class RequestEntity {
	public static final String DEFAULT_USER_AGENT="Mozilla/5.0 (Linux; U; Android 4.1.1; zh-CN; MI 2S Build/JRO03L)  AppleWebKit/534.30 (KHTML, like Gecko) Version/4.0 UCBrowser/10.5.2.598 U3/0.8.0 Mobile Safari/534.30";
	
	public RequestEntity() {
		// Headers and params start null, and addHeader creates the header map on demand.
		setResponseClass(null);
		setHeaders(null);
		setParams(null);
		setRetryable(true);
		setRequestType(RequestType.POST);
		setContentType(ContentType.TYPE_JSON.val());
		// -1 is below zero, so setStartTime stamps the current time in milliseconds.
		setStartTime(-1);
	}

	/**
	 * 添加自定义header
	 */
	public void addHeader(String k, String v){
		// Null, empty or whitespace-only keys and values are silently ignored. For example,
		// addHeader("X", " ") adds nothing.
		if(k==null||k.trim().equals("")||v==null||v.trim().equals("")){
			return;
		}

		if(headers==null){
			headers=new HashMap<String, String>();
		}
		// Any existing entry for the same key is removed first, so the new value replaces it.
		headers.remove(k);
		headers.put(k, v);
	}
	
	/**
	 * 请求类型
	 */
	public enum RequestType {
		POST, GET, FILE, WEBSERVICE, FORM, DELETE, PUT
	}
	
	/**
	 * Each constant carries the exact Content-Type header text, read through val().
	 */
	public static enum ContentType{
		TYPE_MAP("application/x-www-form-urlencoded"),
		TYPE_JSON("application/json;charset=utf-8"),
		TYPE_XML("text/xml; charset=utf-8");
		private String val;
		private ContentType(String val) {
			this.val = val;
		}
		public String val(){
			return this.val;
		}
	}

	private boolean retryable;// 是否可以重试，默认 为 true

	private Class<?> responseClass;// 响应实体 类型

	/**
	 * 请求 头
	 */
	private HashMap<String, String> headers;

	/**
	 * 连接超时时间
	 */
	private long connectTimeout;

	/**
	 * 读取超时时间
	 */
	private long readTimeout;

	private RequestType requestType;// 网络请求类型 ， 默认 为 POST

	private RequestParams params;

	private String contentType; // 如果 不指定 则为 application/json

	private boolean compressed; // 是否压缩数据

	private long startTime;//请求开始时间


	public long getStartTime() {
		return startTime;
	}

	public boolean isRetryable() {
		return retryable;
	}

	public boolean isCompressed() {
		return compressed;
	}

	public void setRetryable(boolean retryable) {
		this.retryable = retryable;
	}

	public void setResponseClass(Class<?> responseClass) {
		this.responseClass = responseClass;
	}

	public void setContentType(String contentType) {
		this.contentType = contentType;
	}

	public void setCompressed(boolean compressed) {
		this.compressed = compressed;
	}

	public Class<?> getResponseClass() {
		return responseClass;
	}

	public String getContentType() {
		return contentType;
	}

	/**
	 * Stores the caller's map itself, so later changes to that map show in this request, and
	 * addHeader writes into it.
	 */
	public void setHeaders(HashMap<String, String> headers) {
		this.headers = headers;
	}

	public HashMap<String, String> getHeaders() {
		return headers;
	}

	/**
	 * The constructor never sets timeouts, so both stay 0 until assigned.
	 */
	public void setConnectTimeout(long connectTimeout) {
		this.connectTimeout = connectTimeout;
	}

	public long getConnectTimeout() {
		return connectTimeout;
	}

	public void setReadTimeout(long readTimeout) {
		this.readTimeout = readTimeout;
	}

	public long getReadTimeout() {
		return readTimeout;
	}

	public void setParams(RequestParams params) {
		this.params = params;
	}

	public RequestParams getParams() {
		return params;
	}

	public void setRequestType(RequestType requestType) {
		this.requestType = requestType;
	}

	public RequestType getRequestType() {
		return requestType;
	}

	public void setStartTime(long startTime) {
		// Any negative value means now. Zero and positive values are kept as given, so 0 stays 0.
		this.startTime = startTime<0 ? System.currentTimeMillis():startTime;
	}
}
