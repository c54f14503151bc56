/*
 * Serializable snapshot of a patient's basic health profile.
 */
package com.wellebex.netbus.response.homepage

import java.io.Serializable

class HealthFileRes : Serializable {
    /**
     * Age arrives as a string, while height and weight are nullable doubles; every field defaults
     * to null.
     */
    var age: String? = null

    /**
     * 血型
     */
    var bloodType: String? = null

    /**
     * 身高(CM)
     */
    var height: Double? = null

    /**
     * 体重(KG)
     */
    var weight: Double? = null

    /**
     * 性别
     */
    var sex: Int? = null

    /**
     * 姓名
     */
    var patName: String? = null

    /**
     * 患者Id
     */
    var patId: Long? = null

}
