package com.velsanix.foundation.utils;

/** The provider and version the request signature names. */
public class SignConfig {
	private static SignConfig instance;
	public String provider = "android";
	public String version = "1";

	public static SignConfig getInstance() {
		if (instance == null) {
			instance = new SignConfig();
		}
		return instance;
	}
}
