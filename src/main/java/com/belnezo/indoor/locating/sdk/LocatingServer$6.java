/*
 * A LocatingHandler with native handleMessage. Its constructor records the owning LocatingServer
 * and a passed-in handler, and the Java side does not touch either one again.
 */
package com.belnezo.indoor.locating.sdk;

import android.os.Message;

import com.ali.fixHelper;

class LocatingServer$6 extends LocatingHandler {
	static {
		fixHelper.fixfunc(new int[]{13905, 13906});
	}
	LocatingServer mServer;
	private LocatingHandler handler;
	public native void handleMessage(Message msg);
	LocatingServer$6(LocatingServer server, LocatingHandler pHandler) {
		super();
		this.handler = pHandler;
		this.mServer = server;
	}
}
