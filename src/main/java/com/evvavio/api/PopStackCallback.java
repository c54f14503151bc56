/*
 * Completes a page pop by resuming the page and removing the stack's top entry while more than one
 * remains. It then posts the params stored at construction, not the incoming result, to a
 * CallbackResultHandler, so the listener runs on a later turn of the message loop.
 */
package com.evvavio.api;

import com.velsanix.map.interfaces.MapActionListener;
import com.velsanix.map.interfaces.MapParams;
import com.evvavio.mapstate.MapState;

import java.util.ArrayList;

class PopStackCallback extends MapActionListener {
	final MapNavigator manager;
	private final MapState page;
	private final MapParams params;
	private final MapActionListener callback;

	PopStackCallback(MapNavigator manager, MapState page,
			MapParams params, MapActionListener callback) {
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
		// With one entry or none the stack is unchanged, and currentPage is not updated here.
		if (stack != null && stack.size() > 1) {
			ArrayList<MapState> stack2 = manager.pageStack;
			stack2.remove(stack2.size() - 1);
		}
		// Handler() binds to the calling thread's Looper, so onStop must run on a thread that has
		// one.
		new CallbackResultHandler(this, callback)
				.obtainMessage(0, params).sendToTarget();
	}
}
