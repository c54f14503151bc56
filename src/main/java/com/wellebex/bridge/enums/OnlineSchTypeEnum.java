/*
 * Gives five constants the Integer codes 0, 1, 12, 2 and 4, so the codes do not follow declaration
 * order.
 */
package com.wellebex.bridge.enums;

public enum OnlineSchTypeEnum {
    ALLDAY(0), MONING(1), LUNCH(12), AFTER(2), EVEN(4);

    private Integer name;

    private OnlineSchTypeEnum(Integer name) {
        this.name = name;
    }

    public Integer getName() {
        return name;
    }
}
