package com.wellebex.systemset.enums;

/** Dictionary types asked with OnlineInquiryRequest.queryEnumMap; the type sent is the constant's name. */
public enum EnumType {
    DOCTOR_MEDI_LEVEL;

    public String getType() {
        return name();
    }
}
