/*
 * LocatingDataSource tied to one File passed at construction. Every query returns null or 0, and
 * every load, save, setPath and cleanBuilding call returns without effect, so mFile is only
 * stored.
 */
package com.belnezo.indoor.locating.sdk;

import java.io.File;
import java.util.ArrayList;

class LocatingDbSource implements LocatingDataSource {
	File mFile;

	LocatingDbSource(File file) {
		mFile = file;

	}

	@Override
	public String getPath() {
		return null;
	}

	@Override
	public void setPath(String path) {
	}

	@Override
	public LocatingData.LocatingBuildingData loadBuilding(String building) {
		return null;
	}

	@Override
	public void loadData(LocatingData.LocatingBuildingData bdata) {
	}

	/**
	 * The two loadData overloads differ only by the extra scan-info list, and both bodies are
	 * empty.
	 */
	@Override
	public void loadData(LocatingData.LocatingBuildingData bdata, ArrayList<LocatingInfo.ScanInfo> infolist) {
	}

	@Override
	public void save(LocatingData.LocatingBuildingData oldData, LocatingData.LocatingBuildingData newData) {
	}

	/**
	 * One save overload takes old and new building data and the other takes building data plus a
	 * MAC list; neither writes anything.
	 */
	@Override
	public void save(LocatingData.LocatingBuildingData bdata, ArrayList<LocatingData.LocatingMacData> macs) {
	}

	@Override
	public ArrayList<LocatingInfo.ScanInfo> loadMacs(LocatingData.LocatingBuildingData bdata) {
		return null;
	}

	@Override
	public int getMacCount(String building) {
		return 0;
	}

	@Override
	public void cleanBuilding(String building) {
	}
}
