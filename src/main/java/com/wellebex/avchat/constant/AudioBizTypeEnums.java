/*
 * Lists the audio call stages, each pairing a numeric code with a text name.
 */
package com.wellebex.avchat.constant;

public enum AudioBizTypeEnums {
    AUDIO_CALLING(0,"calling"), // 呼叫/接听中
    AUDIO_CALL(1,"call"), // 呼叫
    AUDIO_ANSWER(2,"answer");// 接听

    private String audioBizType;
    private int value;
    /**
     * The int argument is stored as value and the name as audioBizType, despite the parameter
     * names.
     */
    AudioBizTypeEnums(int audioBizType, String audioBizTypeName) {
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
