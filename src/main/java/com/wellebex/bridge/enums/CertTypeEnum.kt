package com.wellebex.bridge.enums

/**
 * 证件类型枚举
 */
enum class CertTypeEnum(val value: String, val certTypeName: String) {
    //非身份证
    NOT_ID_CARD("1", "非身份证"),
    //身份证
    ID_CARD("0", "身份证")
}
