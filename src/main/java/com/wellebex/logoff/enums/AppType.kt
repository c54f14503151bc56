/*
 * Names each app variant by a numeric code and a label. fromCode maps a code back to its variant,
 * which LogOffRequest branches on.
 */
package com.wellebex.logoff.enums

/**
 * 应用类型枚举
 */
enum class AppType(var code: Int, var des: String) {
    /**
     * 云医院用户版
     */
    YUN_PAT_APP(5, "云医院用户版"),

    /**
     * 云医院医生版
     */
    YUN_DCT_APP(4, "云医院医生版"),

    /**
     * 单院
     */
    MED_APP(3, "单院"),

    /**
     * 协和
     */
    XH_APP(2, "协和"),

    /**
     * 京医通
     */
    JYT_APP(1, "京医通");

    companion object {
        // 根据code查找对应的枚举属性，找不到时默认京医通
        fun fromCode(code: Int?): AppType {
            if (code == null) {
                return JYT_APP
            }
            // Does a linear scan of values(). The codes are distinct, so fromCode(4) gives
            // YUN_DCT_APP and fromCode(9) falls through to JYT_APP.
            for (appType in values()) {
                if (appType.code == code) {
                    return appType
                }
            }
            return JYT_APP
        }
    }
}
