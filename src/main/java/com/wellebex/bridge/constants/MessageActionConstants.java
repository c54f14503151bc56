package com.wellebex.bridge.constants;

import com.wellebex.core.app.AppManager;

/**
 * Bridge layer action name of the constant class
 */
public enum MessageActionConstants {
	/**
	 * Plus layer Activity name constant
	 * Bridge layer action [Please do not define the unused action]
	 */
	// 我的消息列表
	ACTION_MASSAGE_MY_MSG("MessageMyMsgActivity"),
	// 系统消息列表
	ACTION_MESSAGE_SYSTEM_LIST_A1("MessageSysListActivity"),
	// 系统消息详情页
	ACTION_MESSAGE_SYSTEM_DETAIL_A1("MessageSysDetailActivity"),
	// 消息处理接收器
	ACTION_MESSAGE_BRINGTOFRONT_RECEIVER_A1("BringToFrontReceiver"),

	ACTION_MASSAGE_DETAIL("MessageDetailActivity"),

	ACTION_MASSAGE_CONS_LIST("MessageConsListActivity"),

	/**
	 * Resolves to <package>.message.MessageSettingActivity.
	 */
	ACTION_MASSAGE_SETTING("MessageSettingActivity");
	/**
	 * Bridge layer path
	 */
	private final static String messagePathSegment = "message";

	/**
	 * The name of the action
	 */
	private String actionName;

	/**
	 * Constructing action name
	 */
	private MessageActionConstants(String activityName) {
		// Every entry, including the receiver one, takes the same form, e.g.
		// <package>.message.BringToFrontReceiver. It is built once when the enum loads, so
		// AppManager must already hold the application.
		this.actionName = new StringBuffer(AppManager.getInstance().getApplication().getPackageName()).append(".")
				.append(messagePathSegment).append(".").append(activityName).toString();
	}

	/**
	 * Get the action name
	 */
	public String val() {
		return this.actionName;
	}
}
