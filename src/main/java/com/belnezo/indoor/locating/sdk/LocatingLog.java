/*
 * Gathers scan lists and locating results for upload or storage, working with the LocatingServer
 * and LocatingSqlite passed to the constructor. add accepts scans, a result or both, and entries
 * accumulate in mScanInfos and mLogInfos. encode, send and sendSave produce and deliver the
 * collected data. All of these steps are native.
 */
package com.belnezo.indoor.locating.sdk;

import com.ali.fixHelper;

import java.util.ArrayList;

public class LocatingLog {
	/**
	 * Pairs one scan list with x, y, z and t, the same coordinate and time fields and types that
	 * LocatingResult uses.
	 */
	class LogInfo {

		ArrayList<LocatingInfo.ScanInfo> infos;
		double x;
		double y;
		int z;
		long t;

		static {
			fixHelper.fixfunc(new int[]{17513, 1});
		}
	}

	LocatingServer mServer;
	LocatingSqlite mSqlite;
	String mId;
	boolean isSending;
	long mTime;
	double mX;
	double mY;
	String mBid;
	String mVersion;
	String mAddress;
	String mServerUrl;
	ArrayList<LocatingInfo.ScanInfo> mScanInfos;
	ArrayList<LogInfo> mLogInfos;

	static {
		fixHelper.fixfunc(new int[]{9673, 9674, 9675, 9676, 9677, 9678, 9679, 9680, 9681, 9682, 9683});
	}

	LocatingLog(LocatingServer server, LocatingSqlite sqlite) {

	}

	native void start(String address);

	native void stop();

	native void add(ArrayList<LocatingInfo.ScanInfo> scanInfos);

	native void add(LocatingResult result);

	native void add(ArrayList<LocatingInfo.ScanInfo> scanInfos,
			LocatingResult result);

	native byte[] encode();

	native byte[] encode(long maxTime, byte zip[]);

	native void send();

	native void sendSave();

	native void setServerUrl(String url);

}
