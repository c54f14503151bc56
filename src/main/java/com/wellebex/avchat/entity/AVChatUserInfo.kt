/*
 * A Parcelable data class of nine nullable strings, each defaulting to null, that can travel
 * between Android components through a Bundle or Intent.
 */
package com.wellebex.avchat.entity

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@Parcelize
data class AVChatUserInfo(
    var classType: String? = null,
    var orderId: String? = null,
    var account: String? = null,
    var docDuty: String? = null,
    var hosName: String? = null,
    var callerName: String? = null,
    var headPhoto: String? = null,
    var prdCodes: String? = null,
    var hosId: String? = null,
) : Parcelable
