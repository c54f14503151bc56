/*
 * Mutable prescription record whose three fields all start null; accPscriptId is a String, unlike
 * the Long pscriptId.
 */
package com.wellebex.multimedia.entity

class PaidPrescriptionVo {
    /**
     * 处方 ID
     */
    var pscriptId: Long? = null

    /**
     * 展示用药品名称
     */
    var displayDrugNames: String? = null

    var accPscriptId: String? = null
}
