/*
 * Carries one drug entry: codes, names, dosage, frequency and usage, packing, price and limits,
 * with every field starting as null.
 */
package com.wellebex.multimedia.entity

class PrpContinueDrugDetailRes {
    var dpId: Long? = null
    var drugCode: String? = null
    var drugTradeName: String? = null
    var drugChemName: String? = null
    var drugSpec: String? = null
    var drugApperanceNum: Double? = null
    var drugApperanceUnit: String? = null
    var totalDosage: String? = null
    var oneDosage: String? = null
    var drugDosageNum: String? = null
    var drugDosageUnit: String? = null
    var frequency: String? = null
    var frequencyCode: String? = null
    var drugUsage: String? = null
    var usageCode: String? = null
    var usageDesc: String? = null
    var remark: String? = null
    var minPackUnit: String? = null
    var minPackNum: String? = null
    var drugManufaturer: String? = null
    /**
     * Unlike the Double price in PrescriptionMedDetailRes, this price is a whole-number Long.
     */
    var drugPrice: Long? = null
    var maxAllowedCount: Int? = null
    var type:Int? = null
    var useDay:Int? = null
    /**
     * Holds a whole Frequency object apart from the frequency and frequencyCode strings above, and
     * mismatchUsage pairs with the usage strings the same way.
     */
    var mismatchFrequency:Frequency? = null
    var mismatchUsage:DrugUsageVO? = null
    var drugPackingUnit:String? = null
}
