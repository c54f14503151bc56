/*
 * Parcelable data class of nullable sub-department and sub-doctor strings plus a Double cost, all
 * defaulting to null.
 */
package com.wellebex.bridge.netbiz.response

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class SubDocInfo(
    var subDeptId: String? = null,
    var subDocId: String? = null,
    var subDeptName: String? = null,
    var subDocName: String? = null,
    var subDocTitleShownName: String? = null,
    var subDocCost: Double? = null
) : Parcelable
