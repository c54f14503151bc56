package com.wellebex.minolor.biznet.response;

import java.util.List;

/**
 * One section of MinolorListItemAdapter: the title is the group header and each list entry is a
 * child row; a null list gives no rows.
 */
public class MinolorAdapterDataListRes {
	private String minolorTitleName; // 标题名称

	private List<MinolorRes> minolorAdapterRes; // 专病集合

	public List<MinolorRes> getMinolorAdapterRes() {
		return minolorAdapterRes;
	}

	public String getMinolorTitleName() {
		return minolorTitleName;
	}

	public void setMinolorAdapterRes(List<MinolorRes> minolorAdapterRes) {
		this.minolorAdapterRes = minolorAdapterRes;
	}

	public void setMinolorTitleName(String minolorTitleName) {
		this.minolorTitleName = minolorTitleName;
	}

}
