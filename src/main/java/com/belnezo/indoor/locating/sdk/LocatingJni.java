/*
 * Bridges Java to the native locating library, which is loaded when the class initializes.
 * locating and locatingHistory each store the caller's handler in the static mHandler, then turn
 * their input into arrays or encoded bytes. They call into native code and decode the returned
 * bytes with LocatingResult.decode. onLocatingResult posts a single result through whichever
 * handler the most recent of those two calls stored. It therefore needs one of them to have run
 * first, or mHandler is null.
 */
package com.belnezo.indoor.locating.sdk;

import com.ali.fixHelper;
import com.belnezo.indoor.library.MapLog;

import java.util.ArrayList;

public class LocatingJni {
	static LocatingHandler mHandler;

	static void __clinit__() {
		try {
			// For example, a version string "x" gives the name "LocatingSDK-x". System.loadLibrary
			// maps that name to the platform's library file name.
			System.loadLibrary("LocatingSDK-" + LocatingVersion.mVersion);
			jniSetDebug(MapLog.isDebug());
		} catch (Throwable throwable) {
			MapLog.logd(throwable);
		}
	}

	static int onLocatingResult(LocatingResult result) {
		MapLog.logd("" + result);
		mHandler.send(3, 0, result);
		return 0;
	}

	static ArrayList<LocatingResult> locating(
			ArrayList<LocatingData.LocatingMacData> datalist,
			ArrayList<LocatingInfo.ScanInfo> scanlist, LocatingHandler handler) {
		mHandler = handler;
		ArrayList<LocatingResult> resultlist = new ArrayList<LocatingResult>();
		// If either list is null or empty, the native call is skipped and an empty list is
		// returned; the result is never null.
		if (datalist != null && datalist.size() > 0 && scanlist != null
				&& scanlist.size() > 0) {
			byte buf[] = jniLocating(datalist
					.toArray(new LocatingData.LocatingMacData[0]),
					scanlist.toArray(new LocatingInfo.ScanInfo[0]));
			// Logs -1 when native code returns null. decode also accepts null and yields an empty
			// list.
			MapLog.logd("buf.length=" + (buf == null ? -1 : buf.length));
			resultlist = LocatingResult.decode(buf);
		}
		return resultlist;
	}

	static ArrayList<LocatingResult> locatingHistory(
			ArrayList<LocatingResult> oldlist, LocatingHandler handler) {
		mHandler = handler;
		ArrayList<LocatingResult> resultlist = new ArrayList<LocatingResult>();
		if (oldlist != null && oldlist.size() > 0) {
			// Packs the previous results as a 4-byte count plus 44 bytes each. For example, two
			// results produce 92 bytes.
			byte rbuf[] = LocatingResult.encocde(oldlist);
			byte buf[] = jniLocatingHistory(rbuf);
			MapLog.logd("buf.length=" + (buf == null ? -1 : buf.length));
			resultlist = LocatingResult.decode(buf);
		}
		return resultlist;
	}

	static native int jniDestroy();

	static native int jniInitiate(String path);

	static native int jniReset();

	static native byte[] jniLocating(LocatingData.LocatingMacData maclist[],
			LocatingInfo.ScanInfo scanlist[]);

	static native int jniLocatingFinger(LocatingData.LocatingMacData mac[]);

	static native byte[] jniLocatingHistory(byte locatingresultlist[]);

	static native int jniConfigAlgorithm(int algorithm);

	static native int jniEnablePDR(boolean true_or_false);

	static native byte[] jniSetSensorData(byte buf[]);

	static native int jniSetOptions(String key, String value);

	static native int jniSetAlgorithm(int algorithm);

	static native int jniSetPATH(String path);

	static native int jniSetDebug(boolean true_or_false);

	static native int jniSetPDRWalking(int true_or_false);

	static native int jniSetPDRStopWalk(int true_or_false);

	static native int jniSetPDRTuring(int distance);

	static native int jniSetPDRAddStep(int distance);

	static native int jniSetPressure(float pressure);

	static native int jniSetAccelerome(float x, float y, float z);

	static native int jniSetMagnetic(float x, float y, float z);

	static native int jniSetGyroscope(float x, float y, float z);

	static native String jniGetSubVersion();

	static native String jniGetVersion();

	public LocatingJni() {
	}

	static {
		// fixfunc runs before __clinit__, so the library load happens during class initialization,
		// right after that call.
		fixHelper.fixfunc(new int[]{2279, 1});
		__clinit__();
	}
}
