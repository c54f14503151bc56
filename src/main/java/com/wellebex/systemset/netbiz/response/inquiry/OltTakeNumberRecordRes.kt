/*
 * A data class whose properties all default to null, so it can be built with no arguments and
 * written into a Parcel.
 */
package com.wellebex.systemset.netbiz.response.inquiry

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * Parcelize builds the Parcel code from primary-constructor properties only, so new fields belong
 * in this list.
 */
@Parcelize
 data class OltTakeNumberRecordRes(
        var patName: String? = null,
        var patId: String? = null,
        var deptName: String? = null,
        var serviceName: String? = null,
        var docName: String? = null,
        var admitRange: String? = null,
        var seqCode: String? = null,
        var regFee: Double? = null,
        var sessionName: String? = null,
        var orderApptDate: String? = null,
        var regId: String? = null,
        var isInPat: String? = null,
        var accessSchId: String? = null,
        var isYiBao: String? = null,
        var admitDate: String? = null,
        var apptMethod:String?=null
):Parcelable
