package com.wellebex.medclientengine.object;

/** The signed-in user's stored data: preferences file TABLE_NAME; REG_RANGE holds the registration range (a JSON list of LabelValueData). */
public class LoginData {
	public static final String TABLE_NAME = "login_data";
	public static final String REG_RANGE = "reg_range";
}
