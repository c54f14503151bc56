/*
 * Holds one page of articles; total defaults to 0.
 */
package com.wellebex.article.netbiz.response

/** 资讯分页列表 */
class ArticlePageListRes {
    var list: List<ArticleListRes>? = null
    var total: Int = 0
}
