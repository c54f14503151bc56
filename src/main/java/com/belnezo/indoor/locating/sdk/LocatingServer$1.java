/*
 * A LocatingHandler whose handleMessage is native. Its constructor stores the creating
 * LocatingServer and a second handler, and nothing reassigns them afterwards.
 */
package com.belnezo.indoor.locating.sdk;

import android.os.Message;

import com.ali.fixHelper;

class LocatingServer$1 extends LocatingHandler {
	static {
		fixHelper.fixfunc(new int[]{14648, 14649});
	}
	private LocatingHandler handler;
	LocatingServer mServer;
	public native void handleMessage(Message msg);
	LocatingServer$1(LocatingServer server, LocatingHandler pHandler) {
		super();
		this.handler = pHandler;
		this.mServer = server;
	}
}
