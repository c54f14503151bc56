/*
 * Holds one patient record as a mutable data class whose fields are all nullable and default to
 * null, so it can be created empty and filled in later.
 */
package com.wellebex.systemset.netbiz.response.patient

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * Parcelize writes and restores only the constructor properties, so any new field must be declared
 * there to survive passing through a Parcel.
 */
@Parcelize
data class Patient(
    //患者Id
    var patId32: String? = null,
    //患者Id
    var patId: Long? = null,
    var usId: String? = null,
    //患者姓名
    var patName: String? = null,
    //证件号码
    var cardNo: String? = null,
    //证件类型
    var cardNoType: String? = null,
    //手机号
    var phoneNo: String? = null,
    //关系
    var relation: Int? = null,
    //实名状态
    var authStatus: String? = null,
    //实名状态描述
    var authStatusDesc: String? = null,
    //患者授权Id
    var accessPatId: String? = null,
    var documentId: String? = null,
    //性别
    var sex: Int? = null
) : Parcelable {
}
