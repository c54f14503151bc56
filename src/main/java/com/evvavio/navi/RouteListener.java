/*
 * Receives a parsed route reply or a failure message.
 */
package com.evvavio.navi;

public interface RouteListener {
	void onRouteResult(RouteResponse response);
	void onRouteFailure(String desc);
}
