package com.wellebex.minolor.biznet.response;

import java.util.List;

/**
 * Carries two independent MinolorRes lists, disease entries and specialty entries; either may
 * be null if unset.
 */
public class MinolorListRes {

	private List<MinolorRes> diseaseLists; // 专病数据

	private List<MinolorRes> specList; // 专科数据

	public List<MinolorRes> getDiseaseLists() {
		return diseaseLists;
	}

	public List<MinolorRes> getSpecList() {
		return specList;
	}

	public void setDiseaseLists(List<MinolorRes> diseaseLists) {
		this.diseaseLists = diseaseLists;
	}

	public void setSpecList(List<MinolorRes> specList) {
		this.specList = specList;
	}

}
