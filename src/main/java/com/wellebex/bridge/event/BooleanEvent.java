/*
 * Wraps one boolean, set at construction, in the public field value.
 */
package com.wellebex.bridge.event;

/**
 * boolean事件
 *
 */

public class BooleanEvent {

	public BooleanEvent(boolean value) {
		this.value = value;
	}

	public boolean value;

}
