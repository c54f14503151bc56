package com.wellebex.search.netbiz.response;

/**
 * Response bean for one search history entry: its record ID and the searched text. Setters store
 * values as given, with no checks.
 */
public class SearchHisRecordRes {
	/**
	 * 检索标题
	 */
	private String searchRecordContent;
	/**
	 * 检索记录ID
	 */
	private String searchRecordId;

	public SearchHisRecordRes() {
	}

	public SearchHisRecordRes(String searchRecordContent) {
		this.searchRecordContent = searchRecordContent;
	}

	/**
	 * @return the searchRecordContent
	 */
	public String getSearchRecordContent() {
		return searchRecordContent;
	}
	/**
	 * @return the searchRecordId
	 */
	public String getSearchRecordId() {
		return searchRecordId;
	}
	/**
	 * @param searchRecordContent the searchRecordContent to set
	 */
	public void setSearchRecordContent(String searchRecordContent) {
		this.searchRecordContent = searchRecordContent;
	}
	/**
	 * @param searchRecordId the searchRecordId to set
	 */
	public void setSearchRecordId(String searchRecordId) {
		this.searchRecordId = searchRecordId;
	}
}
