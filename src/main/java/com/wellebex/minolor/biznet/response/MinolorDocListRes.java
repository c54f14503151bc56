package com.wellebex.minolor.biznet.response;

import java.util.List;

/**
 * Wraps a list of MinolorDocRes; the getter returns null until the setter is called.
 */
public class MinolorDocListRes {

	private List<MinolorDocRes> MinolorDocList;

	public List<MinolorDocRes> getMinolorDocList() {
		return MinolorDocList;
	}

	public void setMinolorDocList(List<MinolorDocRes> minolorDocList) {
		MinolorDocList = minolorDocList;
	}

}
