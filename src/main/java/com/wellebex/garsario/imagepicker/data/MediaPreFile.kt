/*
 * Parcelable holder pairing an optional playback path with an optional cover-image path.
 */
package com.wellebex.garsario.imagepicker.data

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@Parcelize
data class MediaPreFile(
    var playPath: String? = null,
    var coverPath: String? = null
) : Parcelable
