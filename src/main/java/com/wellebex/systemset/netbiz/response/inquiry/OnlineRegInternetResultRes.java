/*
 * Four plain fields with direct accessors: consId and payRemainTime as Long, consPrice as Double
 * and consStatus as text, each null until set.
 */
package com.wellebex.systemset.netbiz.response.inquiry;

/**
 * 代客挂号保存返回实体
 *
 */
public class OnlineRegInternetResultRes {

	/**
	 * 问诊id
	 */
	private Long consId;
	/**
	 * 问诊价格
	 */
	private Double consPrice;
	/**
	 * 问诊状态
	 */
	private String consStatus;
	/**
	 * 支付剩余时间
	 */
	private Long payRemainTime;

	public Long getConsId() {
		return consId;
	}

	public Double getConsPrice() {
		return consPrice;
	}

	public String getConsStatus() {
		return consStatus;
	}

	/**
	 * This class fixes no unit. payRemainTime is a Long here, while the list and detail responses
	 * keep their countdown as an Integer.
	 */
	public Long getPayRemainTime() {
		return payRemainTime;
	}

	public void setConsId(Long consId) {
		this.consId = consId;
	}

	public void setConsPrice(Double consPrice) {
		this.consPrice = consPrice;
	}

	public void setConsStatus(String consStatus) {
		this.consStatus = consStatus;
	}

	public void setPayRemainTime(Long payRemainTime) {
		this.payRemainTime = payRemainTime;
	}

}
