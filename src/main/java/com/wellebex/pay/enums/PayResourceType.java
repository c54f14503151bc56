/*
 * Maps resource-provider kinds to their lower-case string values, with a reverse lookup from
 * value.
 */
package com.wellebex.pay.enums;

public enum PayResourceType {
    // 资源提供类型
    DIRECT("direct"), THIRD("third"), FACE("face"), NET_HOS("net_hos"), JYT("jyt"), DOC("doc"),
    YUN("yun"), HOS("hos");

    private String value;

    PayResourceType(String value) {
        this.value = value;
    }

    /**
     * Returns null rather than a fallback when no value matches, including for a null argument, so
     * callers must check the result.
     */
    public static PayResourceType getPayResourceType(String value) {
        for (PayResourceType payResourceType : PayResourceType.values()) {
            if (payResourceType.getValue().equals(value)) {
                return payResourceType;
            }
        }
        return null;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
