package com.wellebex.minolor.biznet.response;

import java.util.List;

/**
 * One page of MinolorNewsRes items together with the nextPageToken string; both are null until
 * set.
 */
public class MinolorNewListRes {

	/**
	 * 专病信息
	 */
	private List<MinolorNewsRes> Items;

	/**
	 * nextPageToken
	 */
	private String nextPageToken;

	public List<MinolorNewsRes> getItems() {
		return Items;
	}

	public String getNextPageToken() {
		return nextPageToken;
	}

	public void setItems(List<MinolorNewsRes> items) {
		Items = items;
	}

	public void setNextPageToken(String nextPageToken) {
		this.nextPageToken = nextPageToken;
	}

}
