/*
 * Pairs a display text with its stored value for one entry of an enumeration dictionary; the
 * accessors pass both Strings through unchanged.
 */
package com.wellebex.systemset.netbiz.response;

public class EnumDictRes {

    /**
     * 枚举文本
     */
    private String enumTxt;

    /**
     * 枚举值
     */
    private String enumValue;

    public String getEnumTxt() {
        return enumTxt;
    }

    public String getEnumValue() {
        return enumValue;
    }

    public void setEnumTxt(String enumTxt) {
        this.enumTxt = enumTxt;
    }

    public void setEnumValue(String enumValue) {
        this.enumValue = enumValue;
    }
}
