/*
 * Groups pending-fee line items under one section name, through plain getters and setters. The
 * list is stored as given, not copied, and is null until set.
 */
package com.wellebex.selfpay.entity;

import com.wellebex.selfpay.netbiz.response.SelfpayPendingDetailChildItemRes;

import java.util.List;

/**
 * 待缴费明细的一组（按 sortItem 分组）
 */
public class SelfpayPendingDetailEntity {
	private String sectionName;
	private List<SelfpayPendingDetailChildItemRes> items;

	public String getSectionName() {
		return sectionName;
	}

	public void setSectionName(String sectionName) {
		this.sectionName = sectionName;
	}

	public List<SelfpayPendingDetailChildItemRes> getItems() {
		return items;
	}

	public void setItems(List<SelfpayPendingDetailChildItemRes> items) {
		this.items = items;
	}
}
