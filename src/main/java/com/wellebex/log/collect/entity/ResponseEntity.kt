/*
 * Parcelable response with data, kind, a result flag that defaults to false, and a trace id.
 */
package com.wellebex.log.collect.entity

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@Parcelize
data class ResponseEntity(
    var data: String? = null,
    var kind: String? = null,
    var result: Boolean? = false,
    var traceId: String? = null
) : Parcelable
