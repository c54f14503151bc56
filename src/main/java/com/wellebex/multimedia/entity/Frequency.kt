/*
 * Parcelable pair of nullable code and text strings, both null by default.
 */
package com.wellebex.multimedia.entity

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@Parcelize
data class Frequency(var frequencyCode: String? = null, var frequencyText: String? = null) : Parcelable
