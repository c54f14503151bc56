/*
 * Holds an article's title, body, image, format type and creation time.
 */
package com.wellebex.article.netbiz.response

/** 资讯详情 */
class ArticleDetailRes {
    var title: String? = null
    var content: String? = null
    var imageUrl: String? = null
    var formatType: Int? = null
    var created: String? = null
}
