package com.wellebex.multimedia.enums;

/**
 * 这是医生端吗？这是患者端吗？
 */
public enum AppTypeEnum {

    /*患者端*/
    PAT,
    /**
     * 医生端
     */
    DOC,

}
