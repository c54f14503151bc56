package com.wellebex.multimedia.entity

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

/**
 * 会诊病种Res
 */
@Parcelize
data class DiseaseRes(
    /**
     * 病种id
     */
    var accessDisId: String? = null,

    /**
     * 病种名称
     */
    var disName: String? = null
) : Parcelable
