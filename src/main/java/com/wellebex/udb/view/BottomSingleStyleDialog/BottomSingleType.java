package com.wellebex.udb.view.BottomSingleStyleDialog;

/** What the bottom single-choice dialog offers; the value is its title. */
public enum BottomSingleType {
    CERT_TYPE("证件类型");

    private final String value;

    BottomSingleType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
