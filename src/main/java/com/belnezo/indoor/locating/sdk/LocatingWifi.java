/*
 * Extends BroadcastReceiver and implements LocatingSignal, so Android calls onReceive for each
 * broadcast this receiver is registered for. onReceive, start, stop, step and the recording pair
 * are all native. The context, handler, WifiManager and flag fields are the Java state those
 * methods share.
 */
package com.belnezo.indoor.locating.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;

import com.ali.fixHelper;

import java.io.File;

/**
 * 监听Wifi
 */
class LocatingWifi extends BroadcastReceiver implements LocatingSignal {
	static {
		fixHelper.fixfunc(new int[]{19143, 19144, 19145, 19146, 19147, 19148, 19149});
	}
	LocatingHandler mHandler;
	Context mContext;
	WifiManager mWifiManager;
	boolean mLoop;
	boolean mNeedOpen;
	LocatingWifi(Context pContext, LocatingHandler pHandler) {

	}
	native void startRecord(File pFile);
	native void stopRecord();
	public native boolean start();
	public native boolean stop();
	public native void onReceive(Context context, Intent intent);
	@Override
	public native boolean step(int step);
	/**
	 * Declared after the methods, but like every field it exists before any method runs and starts
	 * as null.
	 */
	LocatingRecord mRecord;
}
