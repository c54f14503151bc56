/*
 * Carries a payment outcome as a flag fixed at construction; there is no setter.
 */
package com.wellebex.selfpay.entity.event;

/**
 * 自助缴费结果事件
 */
public class SelfPayEvent {
	private boolean success;

	public SelfPayEvent(boolean success) {
		this.success = success;
	}

	public boolean isSuccess() {
		return success;
	}
}
