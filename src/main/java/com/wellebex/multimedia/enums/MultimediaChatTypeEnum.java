package com.wellebex.multimedia.enums;

/**
 * 会话类型的标识
 *
 */
public enum  MultimediaChatTypeEnum {

    /**
     * 单聊
     */
    SINGLE,
    /**
     *群组
     */
    TEAM,
    /**
     *无
     */
    NONE


}
