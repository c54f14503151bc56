package com.wellebex.systemset.netbiz.response.register;

/**
 * 刷新页面Event
 */
public class RefrashPageEvent {
}
