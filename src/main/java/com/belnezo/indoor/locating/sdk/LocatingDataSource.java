package com.belnezo.indoor.locating.sdk;

import java.util.ArrayList;

/** Where building and MAC fingerprint data are loaded from, saved to and cleaned (files or SQLite). */
interface LocatingDataSource {
	String getPath();

	void setPath(String path);

	LocatingData.LocatingBuildingData loadBuilding(String building);

	void loadData(LocatingData.LocatingBuildingData bdata);

	void loadData(LocatingData.LocatingBuildingData bdata, ArrayList<LocatingInfo.ScanInfo> infolist);

	void save(LocatingData.LocatingBuildingData oldData, LocatingData.LocatingBuildingData newData);

	void save(LocatingData.LocatingBuildingData bdata, ArrayList<LocatingData.LocatingMacData> macs);

	ArrayList<LocatingInfo.ScanInfo> loadMacs(LocatingData.LocatingBuildingData bdata);

	int getMacCount(String building);

	void cleanBuilding(String building);
}
