/*
 * Plain bean for one charge item in the pending-bill detail. SelfpayPendingDetailAdapter reads its
 * name, unit price, price, count and spec to fill one child row. Every getter returns its stored
 * field unchanged.
 */
package com.wellebex.selfpay.netbiz.response;

public class SelfpayPendingDetailChildItemRes {

	private String chargeTime;
	private Double itemHealCost;
	private String itemName;
	/**
	 * When empty, the adapter shows no count. Otherwise it shows "X" followed by this value and
	 * then the spec.
	 */
	private String itemNum;
	/**
	 * The adapter shows this after the money label, formatted through StringUtils2.formatDecimal
	 * with 2 as the digit argument.
	 */
	private Double itemPrice;
	private Double itemSelfCost;
	private String itemSpec;
	/**
	 * When null, the adapter hides the unit-price view for this row. Otherwise it shows the value
	 * after the unit-price and money labels.
	 */
	private Double itemUintPrice;
	private String sortItem;
	
	public String getChargeTime() {
		return chargeTime;
	}
	public Double getItemHealCost() {
		return itemHealCost;
	}
	public String getItemName() {
		return itemName;
	}
	public String getItemNum() {
		return itemNum;
	}
	public Double getItemPrice() {
		return itemPrice;
	}
	public Double getItemSelfCost() {
		return itemSelfCost;
	}
	public String getItemSpec() {
		return itemSpec;
	}
	public Double getItemUintPrice() {
		return itemUintPrice;
	}
	public String getSortItem() {
		return sortItem;
	}
	public void setChargeTime(String chargeTime) {
		this.chargeTime = chargeTime;
	}
	public void setItemHealCost(Double itemHealCost) {
		this.itemHealCost = itemHealCost;
	}
	public void setItemName(String itemName) {
		this.itemName = itemName;
	}
	public void setItemNum(String itemNum) {
		this.itemNum = itemNum;
	}
	public void setItemPrice(Double itemPrice) {
		this.itemPrice = itemPrice;
	}
	public void setItemSelfCost(Double itemSelfCost) {
		this.itemSelfCost = itemSelfCost;
	}
	public void setItemSpec(String itemSpec) {
		this.itemSpec = itemSpec;
	}
	public void setItemUintPrice(Double itemUintPrice) {
		this.itemUintPrice = itemUintPrice;
	}
	public void setSortItem(String sortItem) {
		this.sortItem = sortItem;
	}
}
