/*
 * Integer-coded insurance area types; the single entry, BEIJING, has code 0.
 */
package com.wellebex.medical.insurance.enums

/**
 * @desc  医保地区类型
 */
enum class MedInsAreaType(val type: Int) {

    BEIJING(0),
}
