/*
 * One encyclopedia list item; archiveId is a nullable Long, the rest strings.
 */
package com.wellebex.media.netbiz.response

/** 百科列表项 */
class MediaWikiListRes {
    var archiveId: Long? = null
    var title: String? = null
    var imageUrl: String? = null
    var updated: String? = null
}
