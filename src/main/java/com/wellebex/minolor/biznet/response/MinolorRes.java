/*
 * Holds one specialty entry with its hospital, group id, code, name, summary, type, sort order,
 * subscription and state fields. Every field is a String or a boxed number, so any of them may be
 * null when unset.
 */
package com.wellebex.minolor.biznet.response;

/**
 * 专病res
 */
public class MinolorRes {
	/**
	 * 所属医院ID
	 */
	private String hosId;

	/**
	 * 是否订阅
	 */
	private String isSubscribe;

	/**
	 * 分组ID
	 */
	private Long sectId;

	/**
	 * 是否显示
	 */
	private Integer showState;

	/**
	 * 专病编码
	 */
	private String specialCode;

	/**
	 * 专病ID
	 */
	private Long specialId;

	/**
	 * 专病名称
	 */
	private String specialName;

	/**
	 * 排序号
	 */
	private Integer specialSort;

	/**
	 * 专病说明
	 */
	private String specialSummary;

	/**
	 * 专病类型
	 */
	private String specialType;

	/**
	 * 状态
	 */
	private Integer state;

	public String getHosId() {
		return hosId;
	}

	/**
	 * Kept as a String, not a boolean; no true or false value is derived here.
	 */
	public String getIsSubscribe() {
		return isSubscribe;
	}

	/**
	 * A boxed Long, so comparing it with another sectId needs equals; == compares object identity.
	 */
	public Long getSectId() {
		return sectId;
	}

	/**
	 * Unboxing a null showState into an int throws NullPointerException.
	 */
	public Integer getShowState() {
		return showState;
	}

	public String getSpecialCode() {
		return specialCode;
	}

	public Long getSpecialId() {
		return specialId;
	}

	/**
	 * Used as the text of each child row in MinolorListItemAdapter.
	 */
	public String getSpecialName() {
		return specialName;
	}

	/**
	 * A boxed Integer; a null value must be handled before it is unboxed for sorting.
	 */
	public Integer getSpecialSort() {
		return specialSort;
	}

	public String getSpecialSummary() {
		return specialSummary;
	}

	public String getSpecialType() {
		return specialType;
	}

	public Integer getState() {
		return state;
	}

	public void setHosId(String hosId) {
		this.hosId = hosId;
	}

	public void setIsSubscribe(String isSubscribe) {
		this.isSubscribe = isSubscribe;
	}

	public void setSectId(Long sectId) {
		this.sectId = sectId;
	}

	public void setShowState(Integer showState) {
		this.showState = showState;
	}

	public void setSpecialCode(String specialCode) {
		this.specialCode = specialCode;
	}

	public void setSpecialId(Long specialId) {
		this.specialId = specialId;
	}

	public void setSpecialName(String specialName) {
		this.specialName = specialName;
	}

	public void setSpecialSort(Integer specialSort) {
		this.specialSort = specialSort;
	}

	public void setSpecialSummary(String specialSummary) {
		this.specialSummary = specialSummary;
	}

	public void setSpecialType(String specialType) {
		this.specialType = specialType;
	}

	public void setState(Integer state) {
		this.state = state;
	}
}
