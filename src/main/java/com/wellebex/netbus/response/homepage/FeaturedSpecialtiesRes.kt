/*
 * Serializable description of one featured department.
 */
package com.wellebex.netbus.response.homepage

import java.io.Serializable

class FeaturedSpecialtiesRes : Serializable {
    companion object {
        /**
         * A pinned serial version stops Java deserialization from rejecting stored instances after
         * recompiling.
         */
        private const val serialVersionUID = 9100371678206105214L
    }

    var sectId: Long? = null

    /**
     * 科室名称
     */
    var sectName: String? = null


    /**
     * 特色标语
     */
    var featureTag: String? = null

    /**
     * 特色简介图
     */
    var featureIntroPic: String? = null

    /**
     * 科室排序 优先级
     */
    var featureSortNum: String? = null
}
