/*
 * Delivers a pop-stack result on the thread whose Looper this handler was bound to. The supplied
 * listener gets the params first, then finished fragments are removed when "ret" is 0, and the
 * "ret" code is always reported to AppContext.
 */
package com.evvavio.api;

import android.os.Handler;
import android.os.Message;

import com.velsanix.map.interfaces.MapActionListener;
import com.velsanix.map.interfaces.MapParams;
import com.velsanix.map.interfaces.PageManager;

class CallbackResultHandler extends Handler {
	final PopStackCallback owner;
	private final MapActionListener callback;

	CallbackResultHandler(PopStackCallback owner,
			MapActionListener callback) {
		this.owner = owner;
		this.callback = callback;
	}

	@Override
	public void handleMessage(Message msg) {
		MapParams result = (MapParams) msg.obj;
		MapActionListener unit = callback;
		if (unit != null) {
			unit.onStop(result);
		}
		// The params must carry an integer under "ret", because unboxing a missing entry fails
		// after the listener has already run.
		int ret = (int) result.get("ret");
		if (ret == 0) {
			PageManager.getInstance().removeFinishedFragments();
		}
		AppContext.getInstance().notifyStatus(ret);
	}
}
