/*
 * Carries a common response envelope: a payload kept as a raw string, a kind, a message, a time
 * value, a success flag and a tracer id. Each field is read and written through plain accessors
 * with no checks.
 */
package com.wellebex.udb.response.base;

public class BaseRes {
	private String	data;
	private String	kind;
	private String	msg;
	private String	nowTime;
	/**
	 * Primitive, so it stays false until setResult is called; its getter uses the is prefix rather
	 * than get.
	 */
	private boolean	result;
	private String	tracerId;

	public String getData() {
		return data;
	}

	public String getKind() {
		return kind;
	}

	public String getMsg() {
		return msg;
	}

	public String getNowTime() {
		return nowTime;
	}

	public String getTracerId() {
		return tracerId;
	}

	public boolean isResult() {
		return result;
	}

	public void setData(String data) {
		this.data = data;
	}

	public void setKind(String kind) {
		this.kind = kind;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public void setNowTime(String nowTime) {
		this.nowTime = nowTime;
	}

	public void setResult(boolean result) {
		this.result = result;
	}

	public void setTracerId(String tracerId) {
		this.tracerId = tracerId;
	}

}
