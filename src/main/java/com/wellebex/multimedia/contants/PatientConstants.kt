package com.wellebex.multimedia.contants

/**
 *     desc   : 聊天相关
 */
object PatientConstants {
    /**
     * 患者
     */
    const val PATIENT_TITLE = "患者"

}
