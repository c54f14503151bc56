/*
 * Groups the enums used for appointment registration. RegStatus and OrderStatus map states to
 * numeric codes, RegisterStatusValue maps states to display labels, and RegisterChannelValue pairs
 * a channel key with its label.
 */
package com.wellebex.register.enums;

/**
 * 预约挂号状态枚举
 *
 */
public class RegisterStatusEnums {
	/**
	 * Codes are all distinct but not contiguous, and the waiting or failed states are negative.
	 * Finding a constant from a code means scanning values().
	 */
	public enum RegStatus {

		/**
		 * 挂号成功
		 */
		RegSuccess(1),

		/**
		 * 自动退号
		 */
		AutoBacknum(2),

		/**
		 * 已退号
		 */
		BackNum(3),
		/**
		 * 已停诊退号
		 */
		BackNumForStop(4),

		/**
		 * 超时支付
		 */
		PayTimeout(10),

		/**
		 * 已换号
		 */
		InsteadNum(12),
		/**
		 * 窗口退号
		 */
		WinBacknum(13),
		/**
		 * 重复挂号
		 */
		RepeatReg(14),
		/**
		 * 预约中，待确认
		 */
		RegingNeedSure(-1),

		// 正在排队
		Queuing(-3),

		/**
		 * 挂号失败
		 */
		Regfail(-4),

		PendingNumber(-5), // 预约待取号
		PendingNumTimeOut(17), // 超时未取号
		BackNumSucsFeeFail(18); // 退号成功，退费失败

		/**
		 * The code lives on the enum constant, which is a single instance in the process.
		 */
		private int patStatus;
		RegStatus(int patStatus) {
			this.patStatus = patStatus;
		}

		public int getPatStatus() {
			return patStatus;
		}

		/**
		 * Any change made here is seen by every user of this constant, not only by the caller.
		 */
		public void setPatStatus(int patStatus) {
			this.patStatus = patStatus;
		}

	}


	/**
	 * Each constant carries only a display label and no code, so it is found by name or ordinal.
	 */
	public enum RegisterStatusValue {

		BackmonFail("退款失败"),


		NoPay("未支付"),


		PayedNeedsure("已付款 待确认"),


		RegSuccess("已挂号"),


		RegTimeout("已超时"),


		SurefailBackmon("确认失败，退款中"),


		NonumBackmon("无号退款"),


		RegCancel("已取消"),


		BacknumneedBackmon("已退号，待退款"),


		BackmonSuccess("已退款"),


		PayTimeoutBackmoning("超时支付，退款中"),


		PayTimeout("超时支付"),


		InsteadNumBackmon("已换号，退费中"),


		InsteadNum("已换号"),


		WinBacknumBackmoning("窗口退号，退款中"),


		WinBacknum("窗口退号"),


		RepeatRegBackmoning("重复挂号，退款中"),


		RepeatRegRegfail("重复挂号，挂号失败"),


		/**
		 * 预约中，待确认
		 */
		RegingNeedsure("预约中，待确认"),

		/**
		 * 预约待取号
		 */
		PendingNumberShow("待取号"),

		/**
		 * 超时未取号
		 */
		PendingNumberTimeOut("超时未取号"),

		/**
		 * 挂号失败
		 */
		RegRegfail("挂号失败");

		private String regStatusVal;
		RegisterStatusValue(String regStatusVal) {
			this.regStatusVal = regStatusVal;
		}
		public String getRegStatusVal() {
			return regStatusVal;
		}
		public void setRegStatusVal(String regStatusVal) {
			this.regStatusVal = regStatusVal;
		}
	}

	/**
	 * Codes run from 0 to 6 in declaration order, so each constant's code equals its ordinal:
	 * NoPay is 0 and BackmonFail is 6.
	 */
	public enum OrderStatus {
		NoPay(0),
		Paying(1),
		Payed(2),
		PayFail(3),
		Backmoning(4),
		BackmonSuccess(5),
		BackmonFail(6);

		private int orderStatus;
		OrderStatus(int orderStatus) {
			this.orderStatus = orderStatus;
		}
		public int getOrderStatus() {
			return orderStatus;
		}

		public void setOrderStatus(int orderStatus) {
			this.orderStatus = orderStatus;
		}
	}

	/**
	 * The first string is the channel key, such as "reg_win", and the second is its label;
	 * getRegChannelTypeVal returns the key and getRegChannelSourceVal returns the label.
	 */
	public enum RegisterChannelValue {
		OneFourFour("114_platform", "114平台"),
		DocReg("doc_reg", "医生预约"),
		AppReg("app_reg", "app 预约"),
		WINDOW_RESERVATION("reg_win", "窗口预约"),
		VIP("reg_vip", "本院VIP"),
		AMP("reg_amp", "号源平台"),
		TEL("reg_tel", "电话预约"),
		DOCR("reg_docr", "复诊预约"),
		REG_DAY("reg_day", "当日挂号");

		private String channelType;
		private String channelSource;

		RegisterChannelValue(String channelType, String channelSource) {
			this.channelType = channelType;
			this.channelSource = channelSource;
		}

		public String getRegChannelSourceVal() {
			return channelSource;
		}

		public String getRegChannelTypeVal() {
			return channelType;
		}
	}


}
