/*
 * One encyclopedia grid item; all three fields start null.
 */
package com.wellebex.media.netbiz.response

/** 百科宫格项 */
class MediaWikiGridRes {
    var title: String? = null
    var imageUrl: String? = null
    var mediaName: String? = null
}
