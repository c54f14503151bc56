/*
 * Has one constant, ANDROID_APP, whose numeric value, 1, is read through getValue.
 */
package com.wellebex.pay.enums;

/**
 * 终端类型
 */
public enum TerminalType {
    ANDROID_APP(1);

    private int value;

    TerminalType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
