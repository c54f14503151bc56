package com.wellebex.bridge.constants;

import com.wellebex.core.app.AppManager;

public enum PayActionConstants {
	
	/**
	 * 支付宝h5支付
	 */
	ACTION_PAY_ALIWEB_VIEW("AlipayWebActivity");
	
	
	/**
	 * This segment is used for every action here, e.g. <package>.pay.AlipayWebActivity.
	 */
	private final static String payPathSegment = "pay";

	/**
	 * The name of the action
	 */
	private String actionName;

	/**
	 * Constructing action name
	 */
	private PayActionConstants(String activityName) {
		// Built once when the enum loads; AppManager must already hold the application.
		this.actionName = new StringBuffer(AppManager.getInstance().getApplication().getPackageName()).append(".")
				.append(payPathSegment).append(".").append(activityName).toString();
	}

	/**
	 * Get the action name
	 */
	public String val() {
		return this.actionName;
	}
}
