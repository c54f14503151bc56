/*
 * A LocatingHandler tied to a LocatingLog, built with a time value and a byte array kept in
 * private fields for its native handleMessage.
 */
package com.belnezo.indoor.locating.sdk;

import android.os.Message;

import com.ali.fixHelper;

class LocatingLog$1 extends LocatingHandler {
	LocatingLog this$0;
	private long time;
	private byte zip[];

	static {
		fixHelper.fixfunc(new int[]{20037, 20038});
	}

	LocatingLog$1(LocatingLog locatinglog, long time, byte zip[]) {

	}

	@Override
	public native void handleMessage(Message message);
}
