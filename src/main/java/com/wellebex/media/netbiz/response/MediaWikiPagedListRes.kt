/*
 * One page of encyclopedia list items; items stays null until filled.
 */
package com.wellebex.media.netbiz.response

/** 百科分页列表 */
class MediaWikiPagedListRes {
    var items: List<MediaWikiListRes>? = null
}
