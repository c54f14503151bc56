/*
 * Single-method callback that receives a MapParams result.
 */
package com.evvavio.api;

import com.velsanix.map.interfaces.MapParams;

public interface MapResultCallback {

	public abstract void onResult(MapParams rst);
}
