/*
 * Receives the integer result codes that startPositioning's paths report.
 */
package com.soldalix;

public abstract interface StatusCallback {
	public abstract void onResultCode(int key);
	
}
