/*
 * code defaults to 1, so an unfilled response reads as failure.
 */
package com.evvavio.navi;

import java.util.List;

public class RouteResponse {
	public int code = 1;
	public String message;
	public Object data;
	public int type;
	public List<RouteInfo> paths;
}
