// Stand-in for the NetEase NIM SDK class NimEventType: built-in event types.
package com.netease.nimlib.sdk.event.model;

public enum NimEventType {
    ONLINE_STATE(1);

    private final int value;

    NimEventType(int value) {
        this.value = value;
    }

    public int getValue() { return value; }
}
