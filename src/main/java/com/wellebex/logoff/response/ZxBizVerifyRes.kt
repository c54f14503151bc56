/*
 * Parcelable business verification result: a nullable status flag and an optional list of failure
 * reasons.
 */
package com.wellebex.logoff.response

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class ZxBizVerifyRes(
    //业务校验状态
    var bizVerifyStatus: Boolean? = null,
    var failureReasons: ArrayList<ZxFailureReasonRes>? = null
) : Parcelable
