package com.wellebex.systemset.netbiz.response.patient

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * @desc:患者列表项
 *
 */
@Parcelize
data class PatientMsgBundleData(
    var patientPhone: String? = null,
    var patientId: Long?= null,
    var accessPatId: String? = null,    // 复诊患者id
    var patName: String? = null,
    var authStatus: String? = null,
    var cardNo: String? = null,
    var sex:String? = null,
    var cardNoType:String? = null,
    var relation : Int?= null,
): Parcelable
