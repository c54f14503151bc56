package com.wellebex.udb.event;

/**
 * 刷新令牌
 */
public class RefreshTokenEvent {
}
