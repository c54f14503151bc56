/*
 * A Thread whose run method is native. Its constructor stores the server, the URL, the byte
 * payload and the handler for run to read. Because Thread.start runs this on another thread, all
 * four are set before start can be called.
 */
package com.belnezo.indoor.locating.sdk;

import com.ali.fixHelper;

class LocatingServer$3 extends Thread {
	static {
		fixHelper.fixfunc(new int[]{13880, 13881});
	}
	LocatingServer mServer;
	private String url;
	private byte[] buffer;
	private LocatingHandler handler;
	public native void run();
	LocatingServer$3(LocatingServer server, String url,
			byte[] buffer, LocatingHandler handler) {
		super();
		this.url = url;
		this.buffer = buffer;
		this.handler = handler;
		this.mServer = server;
	}
}
