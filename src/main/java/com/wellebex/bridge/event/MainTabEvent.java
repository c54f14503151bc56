/*
 * Carries a tab number and a visibility flag that starts true; only the two-argument constructor
 * can change the flag.
 */
package com.wellebex.bridge.event;

/**
 * 底部tabs事件
 */

public class MainTabEvent {

	private boolean visible = true;
	private int tab;

	public int getTab() {
		return tab;
	}

	public boolean getVisible() {
		return visible;
	}

	public void setTab(int tab) {
		this.tab = tab;
	}

	public MainTabEvent(){
	}

	public MainTabEvent(int tab) {
		this.tab = tab;
	}

	public MainTabEvent(int tab, boolean visible) {
		this.tab = tab;
		this.visible = visible;
	}

	/**
	 * tab is a plain int, and nothing ties it to these codes.
	 */
	public enum MainTab {
		Main(0), Message(1), VOICE(2),PERSONAL(3);

		private int code;

		private MainTab(int code) {
			this.code = code;
		}

		public int getCode() {
			return code;
		}
	}
}
