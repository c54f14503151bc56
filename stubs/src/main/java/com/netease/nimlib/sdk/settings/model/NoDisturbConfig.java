// Stand-in for the NetEase NIM SDK class NoDisturbConfig: do-not-disturb window of pushes.
package com.netease.nimlib.sdk.settings.model;

public class NoDisturbConfig {
    private final boolean open;
    private final String startTime;
    private final String stopTime;

    public NoDisturbConfig(boolean open, String startTime, String stopTime) {
        this.open = open;
        this.startTime = startTime;
        this.stopTime = stopTime;
    }

    public boolean isOpen() { return open; }

    public String getStartTimeString() { return startTime; }

    public String getStopTimeString() { return stopTime; }
}
