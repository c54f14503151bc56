package com.velsanix.map.interfaces;

/**
 * Has a single method, so a lambda can implement it.
 */
public interface MapCallback {
	/**
	 * 请求回调事件
	 * 
	 * @param data
	 */
	public void onResult2(MapParams data);
}
