/*
 * Holds one article of a list: its archive, summary, cover, link and update time.
 */
package com.wellebex.article.netbiz.response

/** 资讯列表项 */
class ArticleListRes {
    var archiveId: Long? = null
    var archiveName: String? = null
    var title: String? = null
    var summary: String? = null
    var cover: String? = null
    var link: String? = null
    /** 3 外链，其余为图文 */
    var formatType: Int? = null
    var updateTime: String? = null
}
