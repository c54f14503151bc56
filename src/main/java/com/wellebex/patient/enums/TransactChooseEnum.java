package com.wellebex.patient.enums;

/**
 * Answer to "handle the card on the patient's behalf?" with the value the server takes.
 */
public enum TransactChooseEnum {
    TRANSACTYES("0"), TRANSACTNO("1");

    private final String val;

    TransactChooseEnum(String val) {
        this.val = val;
    }

    public String val() {
        return val;
    }
}
