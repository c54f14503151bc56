/*
 * Plain holder for an order's status texts and the boolean flags for its again, delete and pay
 * buttons and top view, with jumpType holding one of the JumpTypeEnum codes.
 */
package com.wellebex.inquiry.entity;

public class OrderStatusEntity {

	/**
	 * Flags left unset read false.
	 */
	private boolean againButton;
	private boolean delButton;
	/**
	 * Boxed, so it is null when unset; compare it with JumpTypeEnum.getType() using equals, since
	 * == on Integer compares references.
	 */
	private Integer jumpType;
	private String listStatus;
	private boolean payButton;
	private String status;
	private boolean topViewShow;
	
	public Integer getJumpType() {
		return jumpType;
	}
	public String getListStatus() {
		return listStatus;
	}
	public String getStatus() {
		return status;
	}
	public boolean isAgainButton() {
		return againButton;
	}
	public boolean isDelButton() {
		return delButton;
	}
	public boolean isPayButton() {
		return payButton;
	}
	public boolean isTopViewShow() {
		return topViewShow;
	}
	public void setAgainButton(boolean againButton) {
		this.againButton = againButton;
	}
	public void setDelButton(boolean delButton) {
		this.delButton = delButton;
	}
	public void setJumpType(Integer jumpType) {
		this.jumpType = jumpType;
	}
	public void setListStatus(String listStatus) {
		this.listStatus = listStatus;
	}
	public void setPayButton(boolean payButton) {
		this.payButton = payButton;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public void setTopViewShow(boolean topViewShow) {
		this.topViewShow = topViewShow;
	}

	//支付状态 跳转类型
	public static enum JumpTypeEnum{
		PAY(0), // 待支付
		DETAIL(1), // 订单详情
		IM(2); // 会话
		private Integer type;

		private JumpTypeEnum(Integer type){
			this.type = type;
		}

		public Integer getType(){
			return type;
		}
	}
}
