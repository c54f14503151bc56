/*
 * Implements LocatingDataSource with a SQLite store, and every method is native. The file name and
 * path fields are the only Java state. The methods cover building records, scan MACs, name/value
 * settings and timestamped log blobs. Writing goes through getWritableDatabase, and createBuilding
 * takes that database handle as its first argument.
 */
package com.belnezo.indoor.locating.sdk;

import android.database.sqlite.SQLiteDatabase;
import android.util.Pair;

import com.ali.fixHelper;

import java.io.File;
import java.util.ArrayList;

/**
 * 定位数据的本地SQLite存储
 */
class LocatingSqlite implements LocatingDataSource {
	static {
		fixHelper.fixfunc(new int[]{12949, 12950, 12951, 12952, 12953, 12954, 12955, 12956, 12957, 12958, 12959, 12960,
				12961, 12962, 12963, 12964, 12965, 12966, 12967, 12968, 12969});
	}
	String mFileName;
	File mPath;
	public native void setPath(String sdcard);
	public native String getPath();
	public native LocatingData.LocatingBuildingData loadBuilding(String building);
	public native void loadData(LocatingData.LocatingBuildingData building);
	native SQLiteDatabase getWritableDatabase();
	native void createBuilding(SQLiteDatabase mDatabase, String building);
	public native void save(LocatingData.LocatingBuildingData oldBuilding, LocatingData.LocatingBuildingData newBuilding);
	/**
	 * This overload differs from save(old, new) only in taking a list of MAC data as its second
	 * argument, so Java picks the overload from the static type of that argument.
	 */
	public native void save(LocatingData.LocatingBuildingData buildingInfo, ArrayList<LocatingData.LocatingMacData> subBuildings);
	public native ArrayList<LocatingInfo.ScanInfo> loadMacs(LocatingData.LocatingBuildingData buildingInfo);
	public native int getMacsCount(String building);
	public native String getValue(String name);
	public native String setValue(String name, String value);
	LocatingSqlite() {

	}
	/**
	 * This overload of loadData takes an extra list of scan entries as well as the building.
	 */
	public native void loadData(LocatingData.LocatingBuildingData building, ArrayList<LocatingInfo.ScanInfo> summitMacs);
	public native int getMacCount(String building);
	native String getDatabaseInfo();
	native String[] inBuilding(ArrayList<LocatingInfo.ScanInfo> macs, LocatingHandler mHandler);
	public native void cleanBuilding(String building);

	/**
	 * saveLog and delLog both key on a long time, and loadLog returns a Pair whose first value is
	 * a Long, so the same timestamp links a saved blob to its later deletion.
	 */
	native void saveLog(long time, byte[] data);
	native void delLog(long time);
	native Pair<Long, byte[]> loadLog();
}
