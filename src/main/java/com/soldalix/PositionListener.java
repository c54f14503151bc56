/*
 * Receives raw PositionResult objects; the manager turns each one into a LocationFix.
 */
package com.soldalix;

import com.velsanix.navigation.location.common.PositionResult;

public abstract interface PositionListener {
	public abstract void onPositionResult(PositionResult result);
}
