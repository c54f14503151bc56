/*
 * Event object carrying a debug on/off flag; the no-argument constructor leaves it true, the other
 * sets it explicitly.
 */
package com.wellebex.udb.event;

/**
 * Debug状态改变
 *
 * @Title: DebugChangeEvent.java
 */
public class DebugChangeEvent {

	private boolean debugEnabled = true;

	public DebugChangeEvent() {
		super();
	}

	public DebugChangeEvent(boolean debugEnabled) {
		super();
		this.debugEnabled = debugEnabled;
	}

	public boolean getDebugEnabled() {
		return debugEnabled;
	}

	public void setDebugEnabled(boolean debugEnabled) {
		this.debugEnabled = debugEnabled;
	}

}
