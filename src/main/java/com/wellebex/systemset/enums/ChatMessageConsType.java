/*
 * Names the consultation types carried in a chat message's type field; each constant holds its
 * string.
 */
package com.wellebex.systemset.enums;

/**
 * AppChat消息体里的type类型
 * 专家会诊: ChatMessageConsType.PHOTO_TEXT.getName(),
 * 名医预约: ChatMessageConsType.GREAT_PAT.getName(),
 * 智导分诊: ChatMessageConsType.TRIAGE_CONSULT.getName(),
 * 就诊管理: ChatMessageConsType.PAT_MANAGEMENT.getName(),
 * OLT:ChatMessageConsType.OLT.getName(),
 * 互联网医院：ChatMessageConsType.INTERNET_TREATMENT.getName(),
 * 解读报告：ChatMessageConsType.INTERPRET_REPORT.getName()
 * 个人服务：ChatMessageConsType.PERSONAL_SERVICE.getName()
 * 复诊开方：ChatMessageConsType.REVISIT.getName()
 */
public enum ChatMessageConsType {
    PHOTO_TEXT("PHOTO_TEXT"),
    TRIAGE_CONSULT("TRIAGE_CONSULT"),
    GREAT_PAT("GREAT_PAT"),
    PAT_MANAGEMENT("PAT_MANAGEMENT"),
    OLT("OLT"),
    INTERNET_TREATMENT("INTERNET_TREATMENT"),
    INTERPRET_REPORT("INTERPRET_REPORT"),
    PERSONAL_SERVICE("PERSONAL_SERVICE"),
    REVISIT("REVISIT"),
    MEDICINE("MEDICINE");

    /**
     * Every value is identical to its constant's name, so getName() and name() return the same
     * string today. They would differ only if a constructor argument were changed.
     */
    private String name;

    ChatMessageConsType(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
