/*
 * Declares, as native methods, the message formats and requests used to reach a locating server.
 * The encoders turn building data or scan lists into byte arrays, and the matching decoders turn
 * byte arrays back into buildings, MAC data, strings or results. The request methods take the same
 * inputs plus a LocatingHandler and return an int. post and postThread take a URL, a byte payload
 * and a handler, the same three values that LocatingServer$3's constructor stores.
 */
package com.belnezo.indoor.locating.sdk;

import com.ali.fixHelper;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * 服务端访问封装
 */
class LocatingServer extends LocatingHandler {
	static {
		fixHelper.fixfunc(new int[]{17514, 17515, 17516, 17517, 17518, 17519, 17520, 17521, 17522, 17523, 17524, 17525,
				17526, 17527, 17528, 17529, 17530, 17531, 17532, 17533, 17534});
	}
	/**
	 * These three codes are distinct negative numbers, so they cannot clash with zero or positive
	 * values in the same int. They are static but not final, so any code in the package can change
	 * them.
	 */
	static int LOCATING_NOT_KNOW = -1;
	static int LOCATING_NOT_HERE = -2;
	static int LOCATING_NOT_SURE = -3;
	String[] mActionNames;
	LocatingManager.LocatingMethod mMethod;
	native void setServerUrl(String serverUrl);
	String mUrl;
	native LocatingData.LocatingBuildingData getDataVersionByMacDecode(byte[] data);
	native byte[] getDataVersionByMacEncode(LocatingData.LocatingBuildingData building);
	native byte[] getDataByMacEncode(LocatingData.LocatingBuildingData building, ArrayList<LocatingInfo.ScanInfo> macs);
	native ArrayList<LocatingData.LocatingMacData> getDataByMacDecode(byte[] data);
	native List<String> locatingBuildingDecode(byte[] data);
	native ArrayList<LocatingResult.LocatingBuildingsResult> locatingBuildingsDecode(byte[] data);
	native byte[] locatingEncode(String ssid, ArrayList<LocatingInfo.ScanInfo> macs);
	/**
	 * Takes the result list as an argument and returns only an int, so the caller supplies the
	 * list and keeps the reference.
	 */
	native int locatingDecode(byte[] data, ArrayList<LocatingResult> locatingResult);
	native byte[] locatingBuildingEncode(ArrayList<LocatingInfo.ScanInfo> macs);
	native byte[] locatingBuildingsEncode(ArrayList<LocatingInfo.ScanInfo> macs);
	LocatingServer(String url) {

	}
	native int getDataVersionByMac(LocatingData.LocatingBuildingData building, LocatingHandler handler);
	native int getDataByMac(LocatingData.LocatingBuildingData building, ArrayList<LocatingInfo.ScanInfo> macs, LocatingHandler handler);
	native int locating(String ssid, ArrayList<LocatingInfo.ScanInfo> macs, LocatingHandler handler);
	native int locatingBuilding(ArrayList<LocatingInfo.ScanInfo> macs, LocatingHandler handler);
	native int locatingBuildings(ArrayList<LocatingInfo.ScanInfo> macs, LocatingHandler handler);
	/**
	 * Returns a single byte computed from the buffer. The Java side places no limit on the
	 * buffer's position or size.
	 */
	native byte getCheckData(ByteBuffer buffer);
	native int post(String url, byte[] post, LocatingHandler handler);
	native int postThread(String url, byte[] post, LocatingHandler handler);
	native String getUrl(String url, String name, String args);
}
