/*
 * Two constants whose getName returns text equal to the constant's own name.
 */
package com.wellebex.bridge.enums;

public enum HosTypeEnum {
    HOSTEAST("HOSTEAST"), HOSTWEST("HOSTWEST");

    private String name;

    private HosTypeEnum(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
