/*
 * Parcelable wrapper for one optional sign string, null by default.
 */
package com.wellebex.medical.insurance.entity

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@Parcelize
data class SignRes(var sign: String? = null) : Parcelable
