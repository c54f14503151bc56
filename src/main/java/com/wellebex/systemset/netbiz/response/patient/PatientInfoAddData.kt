package com.wellebex.systemset.netbiz.response.patient

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * 就诊人信息--请求就诊人信息--响应数据类
 */

@Parcelize
data class PatientInfoAddData(
        var patName: String? = null,
        var cardNo: String? = null,
        var cardNoType: String? = null,
        var phoneNo: String? = null,
        var patType: String? = null,
        var countryCurrent: String? = null,
        var provinceCurrent: String? = null,
        var cityCurrent: String? = null,
        var areaCurrent: String? = null,
        var addressCurrent: String? = null,
        var zipCurrent: String? = null,
        var sex: String? = null,
        var birthDay: String? = null,
        var relation: Int? = null,
        var foreignName: String? = null,
        var foreignCardNo: String? = null,
        var foreignPhone: String? = null,
        var chnName: String? = null
) : Parcelable
