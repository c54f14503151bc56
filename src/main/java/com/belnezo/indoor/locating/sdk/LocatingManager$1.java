/*
 * A Thread that holds an Android Context, a Handler and a ConditionVariable given at construction,
 * with a native run body. Another thread can block on a ConditionVariable until it is opened.
 */
package com.belnezo.indoor.locating.sdk;

import android.content.Context;
import android.os.ConditionVariable;
import android.os.Handler;

import com.ali.fixHelper;

class LocatingManager$1 extends Thread {
	private Context context;
	private Handler handler;
	private ConditionVariable condition;

	static {
		fixHelper.fixfunc(new int[]{13420, 13421});
	}

	LocatingManager$1(Context context, Handler handler,
			ConditionVariable condition) {

	}

	@Override
	public native void run();
}
