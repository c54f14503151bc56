/*
 * Parcelable failure reason: type and message may be null, while clickFlag defaults to 0 and
 * emphasize to false.
 */
package com.wellebex.logoff.response

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class ZxFailureReasonRes(
    var bizType: Int? = null,
    var failureMsg: String? = null,
    var clickFlag: Int = 0,
    var emphasize: Boolean = false
) : Parcelable
