/*
 * A LocatingHandler whose handleMessage is native. Its constructor sets the owning LocatingServer
 * and a further handler once, and both fields keep those values.
 */
package com.belnezo.indoor.locating.sdk;

import android.os.Message;

import com.ali.fixHelper;

class LocatingServer$2 extends LocatingHandler {
	static {
		fixHelper.fixfunc(new int[]{14684, 14685});
	}
	LocatingServer mServer;
	private LocatingHandler handler;
	public native void handleMessage(Message msg);
	LocatingServer$2(LocatingServer server, LocatingHandler pHandler) {
		super();
		this.handler = pHandler;
		this.mServer = server;
	}
}
