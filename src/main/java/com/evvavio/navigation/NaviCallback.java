/*
 * Declares a single no-argument completion hook that tasks can hold.
 */
package com.evvavio.navigation;

public interface NaviCallback {
	public void onComplete();
}
