/*
 * Groups a prescription's ids, category and settlement fields with its diagnosis list and a list
 * of PrpContinueDrugDetailRes drug entries.
 */
package com.wellebex.multimedia.entity

class PrpInfoDrugRes {
    var pscriptId: Long?= null
    var lastPscriptId: Long?= null
    var accPscriptId: String? = null
    var medicalOrder: String? = null
    var psCategory: Int? = null
    var accFeeType: String? = null
    var settlementMode: Int? = null
    var abolition: Int? = null
    var diagnosis: List<PrescriptionDiagnosisListRes>? = null
    var detailList: List<PrpContinueDrugDetailRes>? = null
}
