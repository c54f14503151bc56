/*
 * String codes compared by equality against a patient's authStatus field.
 */
package com.wellebex.patient.enums

object AuthStatus {
    const val CODE_1 = "1"
    const val CODE_2 = "2"
    const val CODE_3 = "3"
    // 认证通过
    const val CODE_5 = "5"
}
