package com.wellebex.multimedia.entity

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

// 药物用法
@Parcelize
data class DrugUsageVO(var usageCode: String? = null, var usageText: String? = null) : Parcelable
