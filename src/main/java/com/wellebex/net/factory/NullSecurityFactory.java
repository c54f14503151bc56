/*
 * No-op strategy whose encrypt and decrypt return null for any input, leaving token and verified
 * flag at the base class defaults.
 */
package com.wellebex.net.factory;

import com.wellebex.net.factory.base.AbstractSecurityState;

/**
 * 注释： 报文安全工程类---无加密
 */

public class NullSecurityFactory extends AbstractSecurityState {

	@Override
	public String encrypt(String message_in) {
		return null;
	}

	@Override
	public String decrypt(String message_in) {
		return null;
	}

}
