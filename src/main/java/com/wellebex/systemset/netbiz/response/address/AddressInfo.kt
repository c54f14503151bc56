/*
 * Holds province, city and area codes and names, plus two address strings, all defaulting to null.
 * @Parcelize generates the Parcelable code.
 */
package com.wellebex.systemset.netbiz.response.address

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class AddressInfo(
    var provinceCode: String? = null,
    var provinceName: String? = null,
    var cityCode: String? = null,
    var cityName: String? = null,
    var areaCode: String? = null,
    var areaName: String? = null,
    var addressName: String? = null,
    var address: String? = null
) : Parcelable
