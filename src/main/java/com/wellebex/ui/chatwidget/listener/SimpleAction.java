/*
 * Single no-argument callback that runs one action and returns nothing.
 */
package com.wellebex.ui.chatwidget.listener;

public interface SimpleAction {
	void onAction();
}
