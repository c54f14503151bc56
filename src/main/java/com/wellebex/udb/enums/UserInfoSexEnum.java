/*
 * Sex values with fixed integer codes, MALE 1 and FEMALE 0, read through val().
 */
package com.wellebex.udb.enums;

public enum UserInfoSexEnum {

    MALE(1),
    FEMALE(0);

    private int sexCode;

    UserInfoSexEnum(int sexCode) {
        this.sexCode = sexCode;
    }

    public int val() {
        return sexCode;
    }
}
