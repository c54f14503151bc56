/*
 * Lists message detail kinds, each paired with an int code read through getCode(), from NONE at -1
 * and UNKNOWN at 0 up to COMMON_HIDE at 1000. No method here maps a code back to a constant, so a
 * reverse lookup has to scan values().
 */
package com.wellebex.multimedia.contants;

public enum MessageDetailType {
    /**
     * 当前类型不支持
     */
    NONE(-1),
    /**
     * Codes run without gaps from -1 to 93, then jump to 1000 for COMMON_HIDE; appending a type
     * before COMMON_HIDE with code 94 keeps that run unbroken.
     */
    UNKNOWN(0),
    //IM基础消息类型
    TEXT(1),
    PIC(2),
    AVCHAT(3),
    AUDIO(4),
    TIP(5),
    LOCATION(6),
    DURATION(7),
    SCHEDULE(8),
    VIDEO_REFUSE(9),
    VIDEO_CANCEL(10),
    VIDEO_OVER_TIME(11),
    //图咨询卡片消息
    PATIENT_INFO(12),
    PRESRIPTION(13),
    PRESRIPTION_DEMO(14),
    CONS_PRESRIPTION(15),
    CONSUMMATEPAT(16),
    CHECK(17),
    INSPECTION(18),
    DOCUMENT(19),
    PATEDUCATION(20),
    QUESTION_AIM(21),
    TIME(22),
    SYSTEM(23),
    CHATRECORD(24),
    CONSOPINION(25),
    CONSREPORT(26),
    PRESCRIPTION_PIC(27),
    DRUG_ORDER(28),
    REVISIT_CARD(29),
    GOODS_ORDER(30),
    TRIAGE(31),
    REVISITREMIND(32),
    QUESTIONNAIRE(33),
    SUBJECT(34),
    ARTICLE(35),
    TRAINING_COURSE(36),
    DISCOVER(37),
    MEETING_LIVE(38),
    //多人视频通话
    GROUP_VIDEO_IN(39),
    GROUP_VIDEO_REFUSE(40),
    GROUP_VIDEO_HANGUP(41),
    GROUP_VIDEO_OVER_TIME(42),
    PAT_REPORT_INFO(43),
    PAT_REPORT_ACCEPT(44),
    PAT_REPORT_REFUSE(45),
    FOLLOW_UP_PLAN_CREATE(46),
    FOLLOW_UP_PLAN_FINISH(47),
    MEDICAL_REPORT(48),
    TRIAGE_DETAIL(49),
    SERVICE_BAG(50),
    OPEN_REPORT(51),
    ORDER_TIMEOUT_NO_EMR(52),
    DOC_ADVICE(53),
    PRE_CHAT_CONSUMMATE_PAT(54),
    PRE_CHAT_INFO(55),
    PERSONAL_SERVICE(56),
    PREVIEW_EXAMINE(57),
    REG_INFO(58),
    FILL_IN_ILLNESS(59),
    GC_SERVICE_BAG(60),
    SELF_PAY(61),
    OLT_ORDER_CANCEL(62),
    GCP_FOLLOWUP_PAT_JOIN(63),
    GCP_FOLLOWUP_REMIND(64),
    PHA_REVIEW_PRESCRIPTION_RESULT(65),
    FIFTEEN_MINUTES_NOT_RECEIVE(66),
    FOLLOW_UP_PLAN(67),
    OPERATION_CONFIRM(68),
    QUESTION_SEND(69),
    QUESTION_RESULT(70),
    REMOTE_FETAL_MONITOR(71),
    CONS_LINK(72),
    TREATMENT_CONFIRM(73),
    COMMON_SINGLE(74),
    COMMON_MULTI(75),
    QUOTE_MSG(76),
    VIDEO(77),
    PSYCHOL(78),
    PSYCHOL_QA_RESULT(79),
    CHANGE_DRESSING_IN_HOS(80),
    FILE(81),
    IN_HOSPITAL_SEND(82),
    IN_HOSPITAL_SUBMIT(83),
    WOUND_PHOTO_REMIND(84),
    WOUND_PHOTO_RESULT(85),
    SHOP_MALL_MED_ADVICE(86),
    REOPEN_ORDER(87),
    PAT_CHECK_IN(88),
    PRESCRIPTION_XIEHE(89),
    //体征数据类表单卡片
    DIARY_CARD(90),
    FOLLOW_UP_SYS(91),
    INFORMED_CONSENT(92),//知情同意书
    PAT_INPUT_DIARY_CARD(93),//体征数据卡片上报
    COMMON_HIDE(1000);

    /**
     * Package-private and assigned only in the constructor; a lookup by code is only unambiguous
     * while codes stay unique, which nothing here enforces.
     */
    int code;

    MessageDetailType(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
