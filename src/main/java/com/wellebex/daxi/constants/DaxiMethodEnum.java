/*
 * Pairs each method with a numeric type code; declaration order differs from the codes (3, 1, 2),
 * so use getType, not ordinal().
 */
package com.wellebex.daxi.constants;

public enum DaxiMethodEnum {

    SEARCH_DEPT_ID(3),
    SHOW_MAIN_PAGE(1),
    SEARCH_DEPT(2);

    private int type;

    DaxiMethodEnum(int type) {
        this.type = type;
    }

    public Integer getType() {
        return type;
    }
}
