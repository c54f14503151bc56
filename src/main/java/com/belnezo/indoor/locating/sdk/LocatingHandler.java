package com.belnezo.indoor.locating.sdk;

import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;

import com.ali.fixHelper;

import java.util.ArrayList;

class LocatingHandler extends Handler {
	/**
	 * Codes run from 0 to 31 with 30 unassigned. msgDownloading (18) is declared out of numeric
	 * order near the end.
	 */
	static final int msgWifiScan = 0;
	static final int msgScanInfoList = 1;
	static final int msgHttpResponse = 2;
	public static final int msgLocatingResult = 3;
	public static final int msgLocatingBuilding = 4;
	public static final int msgDataByMac = 5;
	public static final int msgDataVersion = 6;
	public static final int msgDownloadComplete = 7;
	public static final int msgLocatingFailed = 8;
	static final int msgPressure = 9;
	/**
	 * Codes 10 through 16 are non-final statics assigned in __clinit__, not compile-time
	 * constants, so they cannot serve as switch case labels. They read as 0 until class
	 * initialization runs.
	 */
	static int msgSensorData;
	static int msgAccelerome;
	static int msgMagnetic;
	static int msgGyroscope;
	static int msgPDRWalking;
	static int msgPDRStopWalk;
	static int msgPDRTuring;
	public static final int msgPDRAddStep = 17;
	static final int msgTimer = 19;
	public static final int msgNeedOnline = 20;
	public static final int msgLocatingNotHere = 21;
	public static final int msgLocatingNotSure = 22;
	public static final int msgLocatingNotKnow = 23;
	static final int msgLocatingStart = 24;
	static final int msgLocatingStop = 25;
	static final int msgSetBuilding = 26;
	public static final int msgInBuilding = 27;
	public static final int msgLocatingBuildings = 28;
	static final int msgLocatingDestroy = 29;
	public static final int msgIsLocating = 31;
	public static final int msgDownloading = 18;
	/**
	 * Return codes travel in the ret argument of send, not msg. Their overlap with message codes 0
	 * to 3 therefore does not clash.
	 */
	public static final int rcOK = 0;
	public static final int rcNetworkError = 1;
	public static final int rcServerError = 2;
	public static final int rcLocalError = 3;

	/**
	 * Gives msgSensorData through msgPDRTuring the values 10 to 16. The static block below calls
	 * this after fixfunc, so the values are set once class initialization finishes.
	 */
	static void __clinit__() {
		msgSensorData = 10;
		msgAccelerome = 11;
		msgMagnetic = 12;
		msgGyroscope = 13;
		msgPDRWalking = 14;
		msgPDRStopWalk = 15;
		msgPDRTuring = 16;
	}

	LocatingHandler() {
	}

	native boolean send(int msg, int ret, String data);

	native boolean send(int msg, int ret, int data);

	native boolean send(int msg, int ret, float data);

	native boolean send(int msg, int ret, float data[]);

	native boolean send(int msg, int ret, byte data[]);

	native boolean send(int msg, int ret, Parcelable data);

	native boolean send(int msg, int ret,
			ArrayList<? extends Parcelable> data);

	native String getMessageString(Message msg);

	native int getMessageInt(Message msg);

	native float getMessageFloat(Message msg);

	native float[] getMessageFloatArr(Message msg);

	native byte[] getMessageBytes(Message msg);

	native int getMessageReturnCode(Message msg);

	native void setMessageString(Message msg, String string);

	native void setMessageData(Message msg, Parcelable parcelable);

	native <T extends Parcelable> void setMessageData(Message msg,
			ArrayList<T> data);

	native <T extends Parcelable> T getMessageData(Message msg);

	native <T extends Parcelable> ArrayList<T> getMessageList(Message msg);

	native void setMessageReturnCode(Message msg, int code);

	static {
		fixHelper.fixfunc(new int[]{6042, 6043, 6044, 6045, 6046, 6047, 6048, 6049, 6050, 6051, 6052, 6053, 6054, 6055,
				6056, 6057, 6058, 6059, 6060, 6061});
		__clinit__();
	}
}
