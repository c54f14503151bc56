/*
 * Recommended doctor extending DocRes with booking counts that default to zero and a department
 * id.
 */
package com.wellebex.netbus.response.homepage

import com.wellebex.netbus.response.advert.DocRes

/**
 * < 推荐医生。
 */
open class RecommendedDocRes : DocRes() {
    /**
     * Reads fall back to the inherited docName while name is null, so assigning name overrides it.
     */
    var name: String? = null
        get() = field ?: docName

    /**
     * < 医生的预约挂号人数。
     */
    var num = 0

    /**
     * < 当日医生的可预约挂号人数。
     */
    var regCount = 0

    /**
     * < 当前执业信息的科室（排班对应的科室）。
     */
    var sectId: Long = 0
}
