/*
 * Implements LocatingDataSource against the file location in mSourcePath. It loads a building
 * record by id and fills it with either the given scans or its own data. It also returns the
 * building's MAC scan list, saves old/new building pairs or MAC lists, clears a building and
 * counts its MACs. The stored path can be read and replaced through getPath and setPath. Every
 * operation here is native, so the Java class carries only the interface shape and the path field.
 */
package com.belnezo.indoor.locating.sdk;

import androidx.collection.LongSparseArray;

import com.ali.fixHelper;

import java.io.File;
import java.util.ArrayList;

class LocatingFileSource implements LocatingDataSource {

	File mSourcePath;

	static {
		fixHelper.fixfunc(new int[]{10145, 10146, 10147, 10148, 10149, 10150, 10151, 10152, 10153, 10154, 10155, 10156,
				10157});
	}

	LocatingFileSource() {

	}

	LocatingFileSource(File sourcePath) {

	}

	@Override
	public native LocatingData.LocatingBuildingData loadBuilding(
			String buildingId);

	@Override
	public native void loadData(LocatingData.LocatingBuildingData buildingData,
			ArrayList<LocatingInfo.ScanInfo> scanInfos);

	@Override
	public native void loadData(LocatingData.LocatingBuildingData buildingData);

	@Override
	public native ArrayList<LocatingInfo.ScanInfo> loadMacs(
			LocatingData.LocatingBuildingData buildingData);

	@Override
	public native void save(LocatingData.LocatingBuildingData oldBuilding,
			LocatingData.LocatingBuildingData newBuilding);

	@Override
	public native void save(LocatingData.LocatingBuildingData buildingData,
			ArrayList<LocatingData.LocatingMacData> macList);

	@Override
	public native void cleanBuilding(String buildingId);

	@Override
	public native int getMacCount(String buildingId);

	@Override
	public native String getPath();

	@Override
	public native void setPath(String path);

	/**
	 * The map argument is a LongSparseArray keyed by long at both levels, with Integer values in
	 * the inner arrays. It is filled for the given record id from one text line.
	 */
	native void emulatorLine(LongSparseArray<LongSparseArray<Integer>> map,
			int recordID, String line);

}
