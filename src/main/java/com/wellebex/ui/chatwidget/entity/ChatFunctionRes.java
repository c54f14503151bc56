/*
 * Holds one entry of a function panel: a numeric id, a display name, an image file name and a flag
 * for showing a "new" marker. A bean is built either empty and then filled through setters, or
 * through one of the two field constructors.
 */
package com.wellebex.ui.chatwidget.entity;

public class ChatFunctionRes {
	private int funId;
	/**
	 * 功能名称
	 */
	private String funName;
	/**
	 * 图片文件名
	 */
	private String funPicName;
	/**
	 * 是否显示new
	 */
	private boolean newFlag;

	public ChatFunctionRes() {
	}

	public int getFunId() {
		return funId;
	}

	public String getFunName() {
		return funName;
	}

	public String getFunPicName() {
		return funPicName;
	}

	public boolean isNewFlag() {
		return newFlag;
	}

	public void setFunId(int funId) {
		this.funId = funId;
	}

	public void setFunName(String funName) {
		this.funName = funName;
	}

	public void setFunPicName(String funPicName) {
		this.funPicName = funPicName;
	}

	public void setNewFlag(boolean newFlag) {
		this.newFlag = newFlag;
	}

	/**
	 * Leaves newFlag at its default false, so this entry shows no new marker.
	 */
	public ChatFunctionRes(int funId, String funName, String funPicName) {
		super();
		this.funId = funId;
		this.funName = funName;
		this.funPicName = funPicName;
	}
	public ChatFunctionRes(int funId, String funName, String funPicName, boolean newFlag) {
		super();
		this.funId = funId;
		this.funName = funName;
		this.funPicName = funPicName;
		this.newFlag = newFlag;
	}
}
