/*
 * Supplies action strings for the meal card recharge screens; each is
 * <package>.mealrecharge.<activity>, derived once from the running application's package name.
 */
package com.wellebex.bridge.constants;

import com.wellebex.core.app.AppManager;

public enum MealRechargeActionConstants {

	ACTION_RECHARGE_PATCHOOST("MealCardRPatchooseActivity"),

	ACTION_RECHARGE_MAIN("MealCardRManActivity"),

	ACTION_RECHARGE_PAY("MealCardRPayActivity"),

	ACTION_RECHARGE_PAYRESULT("MealCardRPayResultActivity"),

	ACTION_RECHARGE_BALANCE("MealCardRBalanceActivity"),

	ACTION_RECHARGE_RECORD("MealCardRRecordActivity"),

	ACTION_RECHARGE_GOORDER("MealCardRGoorderActivity");

	/**
	 * Bridge layer path
	 */
	private final static String mealRechargePathSegment = "mealrecharge";

	/**
	 * The name of the action
	 */
	private String actionName;

	/**
	 * Constructing action name
	 */
	private MealRechargeActionConstants(String activityName) {
		// For ACTION_RECHARGE_PAY with package p, this appends p, a dot, mealrecharge, a dot and
		// MealCardRPayActivity, giving p.mealrecharge.MealCardRPayActivity.
		this.actionName = new StringBuffer(AppManager.getInstance().getApplication().getPackageName()).append(".")
				.append(mealRechargePathSegment).append(".").append(activityName).toString();
	}

	/**
	 * Get the action name
	 */
	public String val() {
		// Returns the string cached at construction; nothing is recomputed per call.
		return this.actionName;
	}
}
