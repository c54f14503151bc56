/*
 * A LocatingHandler tied to a LocatingLog that keeps only a time value for its native
 * handleMessage.
 */
package com.belnezo.indoor.locating.sdk;

import android.os.Message;

import com.ali.fixHelper;

class LocatingLog$2 extends LocatingHandler {
	LocatingLog this$0;
	private long time;

	static {
		fixHelper.fixfunc(new int[]{19943, 19944});
	}

	LocatingLog$2(LocatingLog locatinglog, long time) {

	}

	@Override
	public native void handleMessage(Message message);
}
