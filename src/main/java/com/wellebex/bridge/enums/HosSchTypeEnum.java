/*
 * Gives MONING, AFTER and EVEN the fixed string codes "1", "2" and "4", returned by getName.
 */
package com.wellebex.bridge.enums;

public enum HosSchTypeEnum {
    MONING("1"), AFTER("2"), EVEN("4");

    private String name;

    private HosSchTypeEnum(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
