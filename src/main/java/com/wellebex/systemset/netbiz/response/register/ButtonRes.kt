/*
 * Parcelable pair of a button type code and its display name.
 */
package com.wellebex.systemset.netbiz.response.register

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
//门诊号类型
data class ButtonRes(var buttonType: String?=null,var buttonTypeName: String?=null):Parcelable {
}
