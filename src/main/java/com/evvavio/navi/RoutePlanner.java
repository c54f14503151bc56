/*
 * Requests a route from the stored start and target and passes the parsed groups straight to
 * NaviControl, without AMap calculation. Reply and failure arrive through RouteListener from
 * RouteRequester's handler. routeSearch is set up only by initRouteSearch and stays null if
 * construction throws.
 */
package com.evvavio.navi;

import android.content.Context;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.route.RouteSearch;
import com.evvavio.overlay.RouteGroupList;
import com.evvavio.overlay.RouteParser;

import org.json.JSONObject;

public class RoutePlanner implements RouteListener {
	private static RoutePlanner instance;

	public static RoutePlanner getInstance() {
		if (instance == null)
			instance = new RoutePlanner();
		return instance;
	}

	public RouteSearch routeSearch = null;

	public void initRouteSearch(Context context) {
		try {
			this.routeSearch = new RouteSearch(context);
		} catch (AMapException e) {
			e.printStackTrace();
		}
	}

	public void setCallback(NaviControl callback) {
		this.callback = callback;
	}

	public NaviControl callback = null;

	public RoutePlanner() {
	}

	public void requestRoute() {
		// Registers this planner as RouteRequester's only listener, replacing any earlier one.
		RouteRequester.getInstance().requestFromStore(this);
	}

	@Override
	public void onRouteResult(RouteResponse response) {
		// Non-zero code cancels with the server message or a fixed fallback; code 0 parses data
		// and starts the route.
		if (response.code != 0) {
			String message = response.message;
			if (message == null || message.trim().length() == 0) {
				message = "无可通行路线，请选择其他交通方式。";
			}
			if (callback != null) {
				callback.cancelRoute(message);
			}
		} else {
			JSONObject ret = (JSONObject) response.data;
			RouteGroupList groupList = RouteParser.parseRoutes(ret);
			if (callback != null) {
				callback.startRoute(groupList);
			}
		}
	}

	@Override
	public void onRouteFailure(String message) {
		if (callback != null) {
			// The incoming message is replaced by fixed text.
			callback.cancelRoute("暂无合适的路线");
		}
	}

}
