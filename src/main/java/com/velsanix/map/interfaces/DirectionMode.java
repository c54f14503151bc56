/*
 * Lists the four indoor/outdoor start-to-end route combinations, each carrying a fixed integer
 * code from 0 to 3 returned by getCode.
 */
package com.velsanix.map.interfaces;

public enum DirectionMode {
    DirectionModeIndoorToIndoor(0), // 模式：室内->室内
    DirectionModeIndoorToOutdoor(1), // 模式：室内->室外
    DirectionModeOutdoorToIndoor(2), // 模式：室外->室内
    DirectionModeOutdoorToOutdoor(3); // 模式：室外->室外

    private int code;

    private DirectionMode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
