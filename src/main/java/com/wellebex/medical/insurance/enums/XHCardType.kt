/*
 * Same lookup as BJCardType but with a different input numbering: "10" maps to "9", "5" to "4",
 * "7" to "7".
 */
package com.wellebex.medical.insurance.enums

/**
 * @desc 身份类型
 */
enum class XHCardType(val inType: String, val outType: String) {
    FOREIGNER_ID_CARD("10", "9"),
    HONG_KONG_ID_CARD("7", "7"),
    TAIWAN_ID_CARD("5", "4"),
    CHINA_ID_CARD("1", "1");

    companion object {
        @JvmStatic
        fun getCardType(type: String): String {
            values().forEach {
                if (it.inType == type) {
                    return it.outType
                }
            }
            // Unmatched codes, such as "9" here, fall back to "1".
            return CHINA_ID_CARD.outType
        }

    }
}
