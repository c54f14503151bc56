package com.wellebex.bridge.constants;

import com.wellebex.core.app.AppManager;

/**
 * Bridge layer action name of the constant class
 */
public enum OnlineChatActionConstants {
	/**
	 * Plus layer Activity name constant
	 * Bridge layer action [Please do not define the unused action]
	 */
	ACTION_ONLINE_CHAT_ROOM("OnlineChatRoomActivity"),

	ACTION_ONLINE_CHAT_CALLING("OnlineChatCallingActivity"),

	ACTION_ONLINE_CHAT_MAP("OnlineChatMapActivity"),

	ACTION_ONLINE_CHAT_IMAGE("OnlineChatImageActivity"),
	
	ACTION_ONLINE_PAT_INFO("OnlineChatPatInfoActivity"),
	
	/**
	 * Resolves exactly as spelled: <package>.inquiry.OnlinetreatShowImageActivity.
	 */
	ACTION_ONLINE_SHOW_IMAGES("OnlinetreatShowImageActivity"),
	
	ACTION_ONLINE_DOCTOTRLIST("InquiryDocListActivity"),
	
	ACTION_ONLINE_REG_SCHLIST("OnlineDocSchesListActivity"),
	
	ACTION_ONLINE_REG_DETAIL("OnlineRegDetailActivity"),
	
	/**
	 * The action follows the activity string, not the constant name:
	 * <package>.inquiry.OnlinePayActivity.
	 */
	ACTION_ONLINE_REG_PAYCHOOSE("OnlinePayActivity"),
	
	ACTION_ONLINE_REG_DISEASEDESC("OnlineDiseaseDescActivity"),
	
	ACTION_ONLINE_REG_RESULT("OnlineRegResultActivity"),
	
	ACTION_ONLINE_RECENTLY_DOC("RecentlyDoctorListActivity"),
	
	ACTION_ONLINE_USERCENTER_RECORD("OnlineRecordActivity"),
	
	/*
	 * 预问诊须知
	 */
	ACTION_ONLINE_REG_NOTICE("OnlineNoticeActivity"),
	/*
	 * 专题列表
	 */
	ACTION_ONLINE_THEME_LIST("OnlineThemeListActivity"),
	
	/*
	 * 专题搜索
	 */
	ACTION_ONLINE_THEME_SEARCH("OnlineThemeSearchActivity"),
	
	/*
	 * 专题排班
	 */
	ACTION_ONLINE_GRID_SCHES("OnlineGridSchesActivity"),
	
	/*
	 * 家人选择
	 */
	ACTION_ONLINE_SELECT_PAT("OnlineSelectPatActivity"),
	
	/*
	 * 确认支付
	 */
	ACTION_ONLINE_ORDER_CONFIRM("OnlineOrderConfirmActivity"),

	/**
	 * The evaluation entries also resolve under inquiry: <package>.inquiry.DocEvaluateActivity.
	 */
	ACTION_DOC_EVALUATE("DocEvaluateActivity"),

	ACTION_DOC_EVALUATE_RESULT("DocEvaResultActivity");
	/**
	 * Bridge layer path
	 */
	private final static String inquiryPathSegment = "inquiry";

	/**
	 * The name of the action
	 */
	private String actionName;

	/**
	 * Constructing action name
	 */
	private OnlineChatActionConstants(String activityName) {
		// Every constant here uses the "inquiry" segment, whatever the enum's name, e.g.
		// <package>.inquiry.OnlineChatRoomActivity. It is built once when the enum loads, so
		// AppManager must already hold the application.
		this.actionName = new StringBuffer(AppManager.getInstance().getApplication().getPackageName()).append(".")
				.append(inquiryPathSegment).append(".").append(activityName).toString();
	}

	/**
	 * Get the action name
	 */
	public String val() {
		// Returns the string fixed at enum load; it never reads the package name again.
		return this.actionName;
	}
}
