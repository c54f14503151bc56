package com.wellebex.multimedia.entity

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * Class: PatFeeTypeRes
 *  复诊可开具的医疗保障类型
 */
@Parcelize
data class PatFeeTypeRes(
    /**
     * 医保类型医疗保险费用类型
     */
    var accFeeType: String? = null,

    /**
     * 医保类型名称
     */
    var accFeeTypeName: String? = null,

    /**
     * 医保类型患者是否选择的标志
     */
    var selectedFlag: String? = null,

    /**
     * 所选费用类型可供选择的病种列表
     */
    var medInsDiseases: MutableList<DiseaseRes>? = null
) : Parcelable
