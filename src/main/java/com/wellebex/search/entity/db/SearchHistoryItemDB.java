/*
 * Holds one saved search history entry: an integer key marked with @Id and the keyword text, read
 * and written through plain getters and setters.
 */
package com.wellebex.search.entity.db;

import com.wellebex.core.db.annotation.Id;

public class SearchHistoryItemDB {
	
	@Id
	private int hisId;
	private String keyWord;
	
	public int getHisId() {
		return hisId;
	}
	public String getKeyWord() {
		return keyWord;
	}
	public void setHisId(int hisId) {
		this.hisId = hisId;
	}
	public void setKeyWord(String keyWord) {
		this.keyWord = keyWord;
	}
	
}
