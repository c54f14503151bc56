/*
 * Serves as a LocatingSignal source that is driven through start, step and stop, where step takes
 * an interval. Scan data is handled as batches: a list of lists of ScanInfo, one inner list per
 * batch. Batches can be built from a text file (emulatorTxt), from SQLite data keyed by building
 * id and record id (emulatorSqliteData), or per line (emulatorLine). The three constructors take
 * either a building id, database path and interval; a File; or a LocatingSqlite with a building
 * id. Each also takes the LocatingHandler that events go to.
 */
package com.belnezo.indoor.locating.sdk;

import com.ali.fixHelper;

import java.io.File;
import java.util.ArrayList;

public class LocatingEmulator implements LocatingSignal {
	int mRecordID;
	int mPosition;
	/**
	 * Has the same nested shape that emulatorTxt and emulatorSqliteData return: an outer list
	 * whose elements are ScanInfo lists.
	 */
	ArrayList<ArrayList<LocatingInfo.ScanInfo>> mInfoLists;
	String mBuildingId;
	File mFile;
	String mDBPath;
	int mInterval;
	LocatingSqlite mSqlite;
	LocatingHandler mHandler;

	static {
		fixHelper.fixfunc(new int[]{8669, 8670, 8671, 8672, 8673, 8674, 8675, 8676, 8677, 8678, 8679, 8680, 8681, 8682});
	}

	LocatingEmulator(String building_Id, String db_path, int interval,
			LocatingHandler handler) {

	}

	LocatingEmulator(File file, LocatingHandler handler) {

	}

	LocatingEmulator(LocatingSqlite sqlite, String building_Id,
			LocatingHandler handler) {

	}

	@Override
	public native boolean start();

	@Override
	public native boolean step(int interval);

	@Override
	public native boolean stop();

	native ArrayList<ArrayList<LocatingInfo.ScanInfo>> emulatorTxt(File file);

	native void emulatorFile();

	native void emulatorFinger();

	public native ArrayList<ArrayList<LocatingInfo.ScanInfo>> emulatorSqliteData(
			String buildingId, int recordID);

	native void emulatorSqliteLog(String buildingId, int recordID);

	native ArrayList<LocatingInfo.ScanInfo> emulatorLine(int recordID, String buildingId);

	native long distance(long t1, long t2);

	/**
	 * Turns one text payload and a long value into a single ScanInfo list, which is the inner-list
	 * type held in mInfoLists.
	 */
	native ArrayList<LocatingInfo.ScanInfo> parseWifiData(String data, long t);

}
