/*
 * Parcelable response holding self-paid, total and medical fee amounts plus a cost id.
 */
package com.wellebex.selfpay.netbiz.response

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@Parcelize
class InsuSettlementPreRes(
    var selfFee: Double? = null,
    var totalFee: Double? = null,
    var medicalFee: Double? = null,
    var costId: String? = null
): Parcelable
