package com.wellebex.medclientengine.object;

/** A label and its code value (Gson bean). */
public class LabelValueData {
	private String value;

	public String getValue() {
		return value;
	}
}
