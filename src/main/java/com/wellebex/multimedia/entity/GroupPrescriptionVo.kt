/*
 * Mutable holder pairing record header fields with two nullable lists, one of IcdDiseaseDto
 * entries and one of PaidPrescriptionVo entries.
 */
package com.wellebex.multimedia.entity

import java.util.ArrayList
import java.util.Date

class GroupPrescriptionVo {
    var accFeeType: String? = null
    var accFeeTypeName: String? = null
    var accessVisitId: String? = null
    var createTime: Date? = null
    var depName: String? = null
    var docName: String? = null
    var icdCodes: String? = null
    var icdNames: String? = null
    /**
     * A null list and an empty list are distinct states, so readers must check for both.
     */
    var medicalDiagnosis: ArrayList<IcdDiseaseDto>? = null
    var patName: String? = null
    var presList: ArrayList<PaidPrescriptionVo>? = null
}
