/*
 * Holds one doctor's profile as a serializable response object; every field is mutable and
 * nullable except hosId, so callers must null-check before use.
 */
package com.wellebex.netbus.response.advert

import java.io.Serializable

/**
 * 医生相关数据结构
 */
open class DocRes : Serializable {


    var docId: Long? = null

    var docName: String? = null


    var headPhoto: String? = null


    var mediLevelName: String? = null


    var docTitle: String? = null


    var hosName: String? = null


    var sectName: String? = null


    /**
     * Unlike the other ids, this defaults to 0 rather than null when absent.
     */
    var hosId: Long = 0



    var goodAt: String? = null

    /**
     * 是否被关注，true为是，false为否
     */
    var isFollowed: Boolean? = null

    var titleShown: String? = null


    var bizs: MutableList<DocBizRes>? = null


    var docTags: MutableList<String>? = null

    /**
     * 好评率
     */
    var overallScore: Double? = null
}
