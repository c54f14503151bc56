/*
 * Parcelable wrapper for one optional encrypted parameter string, null by default.
 */
package com.wellebex.medical.insurance.entity

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@Parcelize
data class EncryptRes(var encryptParam: String? = null) : Parcelable
