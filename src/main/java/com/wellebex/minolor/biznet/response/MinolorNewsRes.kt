/*
 * Bean for one article: a nullable Long archiveId plus nullable strings, all starting at null.
 */
package com.wellebex.minolor.biznet.response

/** 专栏文章 */
class MinolorNewsRes {
    var archiveId: Long? = null
    var title: String? = null
    var summary: String? = null
    var content: String? = null
    var cover: String? = null
    var link: String? = null
    var updateTime: String? = null
}
