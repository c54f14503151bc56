/*
 * Pairs each chat message class with three strings, a classType, a consType and a bizType, and
 * offers static lookups and checks that match incoming strings against them. Each lookup scans
 * values() in declaration order and returns the first constant whose consType or classType equals
 * the input, so constant order decides the winner when strings repeat. Matching calls equals on
 * the stored fields, which are all non-null literals, so a null input matches nothing and yields
 * null or false. The bizType field is only exposed through its getter; no lookup or check here
 * compares against it.
 */
package com.wellebex.multimedia.contants;

public enum MessageClassType {

    TEAM_GROUP_CHAT("TEAM_GROUP_CHAT", "TEAM_GROUP_CHAT", "TEAM_GROUP_CHAT"),
    DOC_GROUP("DOC_GROUP", "", ""),
    CONS("CONS", "CT", "prp_consult"),
    GCP("GCP", "GCP", ""),
    SELFSERVICE_REFERRAL("SELFSERVICE_REFERRAL", "SELFSERVICE_REFERRAL", "SELFSERVICE_REFERRAL"),
    EVAL_CONS("EVAL_CONS", "EVAL_CONS", "EVAL_CONS"),
    TEAM_PRIVATE_CHAT("TEAM_PRIVATE_CHAT", "TEAM_PRIVATE_CHAT", "TEAM_PRIVATE_CHAT"),
    OLT("OLT", "OLT", "olt_register"),
    OLT_NORMAL("OLT_NORMAL", "OLT_NORMAL", "olt_normal_register"),
    NML("NML", "PHOTO_TEXT", "olt_med_consultation"),
    MYP("MYP", "PAT_MANAGEMENT", "MYP"),
    TRIAGE("TRIAGE", "TRIAGE_CONSULT", "cons_consultation"),
    GREAT("GREAT", "GREAT_PAT", "olt_med_consultation"),
    MEDICINE("MEDICINE", "MEDICINE", ""),
    MYDOC("MYDOC", "DOC_CHAT", ""),
    PHA_NML("PHA_NML", "PHA_PHOTO_TEXT", "cons_consultation"),
    PHA_REVIEW("PHA_REVIEW", "PRESCRIPTION_REVIEW", ""),
    OLT_VIDEO("OLT_VIDEO", "OLT_VIDEO", "olt_register"),
    CONSULT_APPLY_VIDEO("CONSULT_APPLY_VIDEO", "CONSULT_APPLY_VIDEO", "consult_apply_video"),
    /**
     * The enum name and classType differ here ("EMR_MANAGE") and for INTERNET
     * ("INTERNET_TREATMENT"), so valueOf on a classType string would throw for these; look them up
     * by classType instead.
     */
    EMR_PENDING_COUNT("EMR_MANAGE", "EMR_MANAGE", ""),
    INTERNET("INTERNET_TREATMENT", "INTERNET_TREATMENT", "cons_consultation"),
    SERVICE_PACKAGE("SERVICE_PACKAGE", "SERVICE_PACKAGE", "cons_consultation"),
    YZ_APPLY("YZ_APPLY", "YZ_APPLY", ""),
    REFUND_HANDLE("REFUND_HANDLE", "REFUND_HANDLE", ""),
    CUSTOMER_SERVICE("CUSTOMER_SERVICE", "CUSTOMER_SERVICE", ""),
    SYS("SYS", "", ""),
    CHA("CHA", "", ""),
    /**
     * REFERRAL and CONS_DYNAMIC share consType "COOPERATION"; a lookup of "COOPERATION" returns
     * REFERRAL because it is declared first, so reordering these lines changes results.
     */
    REFERRAL("REFERRAL", "COOPERATION", ""),
    CONS_DYNAMIC("CONS_DYNAMIC", "COOPERATION", ""),
    MYP_HOMEPAGE_NOTIFY("MYP_HOMEPAGE_NOTIFY", "MYP_HOMEPAGE_NOTIFY", ""),
    /**
     * Still present in values(), so every lookup of "MYP_NOTIFY" keeps returning this constant
     * despite the annotation.
     */
    @Deprecated
    MYP_NOTIFY("MYP_NOTIFY", "", ""),
    PRESCRIPTION("PRESCRIPTION", "", ""),
    ADDFRIEND("ADDFRIEND", "", ""),
    PHA_REVIEW_CUSTOM("PHA_REVIEW_CUSTOM", "PRESCRIPTION_REVIEW_CUSTOM",""),
    FOLLOW_UP("FOLLOW_UP", "FOLLOW_UP", ""),
    PT_REPORT_EXPLAIN("PT_REPORT_EXPLAIN", "PT_REPORT_EXPLAIN", ""),
    NURSE("NURSE", "NURSE", ""),
    PSCRIPT_PURCHASE_APPROVAL("PSCRIPT_PURCHASE_APPROVAL", "PSCRIPT_PURCHASE_APPROVAL", ""),
    UNSIGN_ORDER("UNSIGN_ORDER", "UNSIGN_ORDER", ""),
    TRANSFER_CLINIC_H5("TRANSFER_CLINIC_H5", "TRANSFER_CLINIC_H5", ""),
    REFERRAL_ASSIGN("REFERRAL_ASSIGN", "REFERRAL_ASSIGN", ""),
    REFERRAL_GOCOME("REFERRAL_GOCOME", "REFERRAL_GOCOME", ""),
    COMMENDATION_LIST("COMMENDATION_LIST", "COMMENDATION_LIST", ""),
    COMPLAINT_LIST("COMPLAINT_LIST", "COMPLAINT_LIST", ""),
    DOCTODOC("DOCTODOC", "DOCTODOC", ""),
    GLOBAL_NOTIFY("GLOBAL_NOTIFY","GLOBAL_NOTIFY","GLOBAL_NOTIFY"),
    PRESCRIPTION_APPLICATION("PRESCRIPTION_APPLICATION", "PRESCRIPTION_APPLICATION", "PRESCRIPTION_APPLICATION");

    
    /**
     * Set once in the constructor and never reassigned in this enum; all are non-null literals,
     * which lets the lookups call equals on them without null checks.
     */
    private String classType;
    private String consType;
    private String bizType;

    MessageClassType(String classType, String consType, String bizType) {
        this.classType = classType;
        this.consType = consType;
        this.bizType = bizType;
    }

    public String getBizType() {
        return bizType;
    }

    /**
     * 根据 classType 或 consType 获取 MessageClassType
     */
    public static MessageClassType getClassTypeByConsType(String keyType) {
        // Within one constant consType is tested before classType, but across constants the first
        // in declaration order to match either field wins; e.g. "CT" returns CONS and "PHOTO_TEXT"
        // returns NML. No match, or a null input, returns null.
        for (MessageClassType type : MessageClassType.values()) {
            if (type.consType.equals(keyType) ||
                    type.classType.equals(keyType)) {
                return type;
            }
        }
        return null;
    }

    /**
     * Compares classType only, so "CT" returns null here although getClassTypeByConsType maps it
     * to CONS; "EMR_MANAGE" returns EMR_PENDING_COUNT.
     */
    public static MessageClassType getConsTypeByClassType(String classType) {
        for (MessageClassType type : MessageClassType.values()) {
            if (type.classType.equals(classType)) {
                return type;
            }
        }
        return null;
    }

    /**
     * Tests the same two fields as getClassTypeByConsType, not the bizType field, so
     * "olt_register" returns null while "OLT" returns OLT.
     */
    public static MessageClassType getEnumByBizType(String bizType) {
        for (MessageClassType type : MessageClassType.values()) {
            if (type.consType.equals(bizType) ||
                    type.classType.equals(bizType)) {
                return type;
            }
        }
        return null;
    }

    public String getClassType() {
        return classType;
    }

    public String getConsType() {
        return consType;
    }

    /**
     * The OLT check depends only on bizType, so it gives the same answer on every pass; the loop
     * is true when some constant matches and the input is not one of the three OLT types. Trace:
     * "CT" matches CONS and is not OLT, so true; "OLT_VIDEO" matches OLT_VIDEO but is an OLT type,
     * so every pass fails and the result is false.
     */
    public static boolean isConsBizType(String bizType) {
        for (MessageClassType type : MessageClassType.values()) {
            if (isTheMessageClassType(type, bizType) &&
                    !isOltTreatType(bizType)) {
                return true;
            }
        }
        return false;
    }

    /**
     * These three constants store the same string in classType and consType, so this is true
     * exactly for "OLT", "OLT_VIDEO" and "CONSULT_APPLY_VIDEO"; OLT_NORMAL is not included.
     */
    public static boolean isOltTreatType(String bizType) {
        return isTheMessageClassType(OLT, bizType) ||
                isTheMessageClassType(OLT_VIDEO, bizType) ||
                isTheMessageClassType(CONSULT_APPLY_VIDEO,bizType);
    }

    /**
     * Enum constants are single instances, so == is enough; a null argument returns false.
     */
    public static boolean isOltTreatType(MessageClassType type) {
        return (OLT == type || OLT_VIDEO == type || CONSULT_APPLY_VIDEO == type);
    }

    /**
     * True only for "TEAM_PRIVATE_CHAT" or "TEAM_GROUP_CHAT", since both constants store the same
     * string in classType and consType.
     */
    public static boolean isTeamChat(String bizType) {
        return isTheMessageClassType(TEAM_PRIVATE_CHAT, bizType) ||
                isTheMessageClassType(TEAM_GROUP_CHAT, bizType);
    }

    /**
     * A null classType short-circuits to false before any getter is called; a null bizType fails
     * both equals calls and also gives false.
     */
    public static boolean isTheMessageClassType(MessageClassType classType, String bizType) {
        return classType != null && (classType.getClassType().equals(bizType) ||
                classType.getConsType().equals(bizType));
    }
}
