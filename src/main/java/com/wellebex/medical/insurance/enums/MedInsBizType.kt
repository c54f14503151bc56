/*
 * Integer codes that MedInsBJFragment compares with its routed medInsBizType.
 */
package com.wellebex.medical.insurance.enums

enum class MedInsBizType(val type: Int) {

    USER_ACTIVE_AUTH(2),
    PAY(1),
    BAR_CODE(0);
}
