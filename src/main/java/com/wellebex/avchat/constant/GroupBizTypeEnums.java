/*
 * Lists the group call actions, each pairing a numeric code, starting at 1, with a text name.
 */
package com.wellebex.avchat.constant;

public enum GroupBizTypeEnums {
    GROUP_CALL(1,"call"), // 呼叫
    GROUP_ANSWER(2,"answer");// 接听

    private String audioBizType;
    private int value;
    /**
     * The int argument is stored as value and the name as audioBizType.
     */
    GroupBizTypeEnums(int audioBizType, String audioBizTypeName) {
        this.value = audioBizType;
        this.audioBizType = audioBizTypeName;
    }

    public String getAudioBizType() {
        return audioBizType;
    }

    public int getValue() {
        return value;
    }
}
