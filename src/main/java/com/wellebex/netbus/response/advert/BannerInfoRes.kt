/*
 * Describes one banner entry that can be passed on either as Serializable or, through @Parcelize,
 * as a Parcelable.
 */
package com.wellebex.netbus.response.advert

import android.os.Parcelable
import java.io.Serializable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class BannerInfoRes(
        var title:String? =null,
        var cover:String? =null,
        var linkType:Int= 0,
        var archiveId:Long=0,
        var link:String? =null,
        var linkCode:String? =null,
        var scheme:String? =null
):Serializable,Parcelable{

    /**
     * True only for linkType 1 or 2, so the default 0 and any other value count as not web.
     */
    fun isWeb(): Boolean {
        return linkType == 1 || linkType == 2
    }
}
