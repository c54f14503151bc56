/*
 * Performs the same pop as PopStackCallback, but posts the stored params through
 * RouteResultHandler. The incoming result is ignored, and the listener runs on a later turn of
 * this thread's message loop.
 */
package com.evvavio.api;

import com.velsanix.map.interfaces.MapActionListener;
import com.velsanix.map.interfaces.MapParams;
import com.evvavio.mapstate.MapState;

import java.util.ArrayList;

class PopStackMessageCallback extends MapActionListener {
	final MapNavigator manager;
	private final MapState page;
	private final MapParams params;
	private final MapActionListener callback;

	PopStackMessageCallback(MapNavigator manager,
			MapState page, MapParams params, MapActionListener callback) {
		super();
		this.manager = manager;
		this.page = page;
		this.params = params;
		this.callback = callback;
	}

	@Override
	public void onStop(MapParams result) {
		page.onResume();
		ArrayList<MapState> stack = manager.pageStack;
		// With one entry or none the stack is left unchanged, and currentPage is not touched.
		if (stack != null && stack.size() > 1) {
			ArrayList<MapState> stack2 = manager.pageStack;
			stack2.remove(stack2.size() - 1);
		}
		new RouteResultHandler(this, callback)
				.obtainMessage(0, params).sendToTarget();
	}
}
