/*
 * Reads and writes locating data through one file, mRecordFile, which is given as a path string or
 * a File. Scan lists and locating-result lists convert to and from ByteBuffer through the
 * encode/decode pairs. record accepts a ByteBuffer, load returns bytes, and loadScanInfo returns
 * scan batches as a list of lists.
 */
package com.belnezo.indoor.locating.sdk;

import com.ali.fixHelper;

import java.io.File;
import java.nio.ByteBuffer;
import java.util.ArrayList;

class LocatingRecord {
	File mRecordFile;

	static {
		fixHelper.fixfunc(new int[]{7941, 7942, 7943, 7944, 7945, 7946, 7947, 7948, 7949, 7950, 7951});
	}

	LocatingRecord(String path) {

	}

	LocatingRecord(File file) {

	}

	native void record(ByteBuffer bb);

	native byte[] load();

	native ByteBuffer encodeScanInfo(ArrayList<LocatingInfo.ScanInfo> scanInfos);

	native ArrayList<LocatingInfo.ScanInfo> decodeScanInfo(ByteBuffer bb);

	native ByteBuffer encodeLocatingResult(ArrayList<LocatingResult> locatingResults);

	native ArrayList<LocatingResult> decodeLocatingResult(ByteBuffer bb);

	native void recordScanInfo(ArrayList<LocatingInfo.ScanInfo> scanInfos);

	native void recordLocatingResult(
			ArrayList<LocatingResult> locatingResults);

	native ArrayList<ArrayList<LocatingInfo.ScanInfo>> loadScanInfo();
}
