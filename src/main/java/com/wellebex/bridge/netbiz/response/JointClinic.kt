/*
 * Parcelable wrapper around a nullable list of SubDocInfo entries.
 */
package com.wellebex.bridge.netbiz.response

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class JointClinic(

    var subDocInfoList: List<SubDocInfo>? = null

):Parcelable
