/*
 * Mutable holder for one Integer, which is null until setValue is called.
 */
package com.wellebex.register.enums;

public class IntegerHolder {
	Integer value;

	public Integer getValue() {
		return value;
	}

	public void setValue(Integer value) {
		this.value = value;
	}
}
