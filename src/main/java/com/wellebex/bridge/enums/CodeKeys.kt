package com.wellebex.bridge.enums

/**
 * 公用的 code  name
 */
object CodeKeys {
    /**
     * The codes are strings, so compare them with string values, not with Int.
     */
    const val CODE_1 = "1"
    const val CODE_2 = "2"
    const val CODE_3 = "3"
}
