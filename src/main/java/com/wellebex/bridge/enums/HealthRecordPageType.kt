/*
 * Kinds of health record screen, each with a fixed integer code from 1 to 7.
 */
package com.wellebex.bridge.enums

/**
 * 健康档案页面类型
 */
enum class HealthRecordPageType(val type: Int) {
    CREATE(1),
    EDIT(2),
    BIND(3),
    PATIENT_ADD(4),
    PATIENT_BIND(5),
    MEDICAL_RECORD_ADD(6),
    MEDICAL_RECORD_EDIT(7)
}
