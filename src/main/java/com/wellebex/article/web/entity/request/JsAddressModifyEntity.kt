/*
 * Mutable holder for a nullable Long id and a String type.
 */
package com.wellebex.article.web.entity.request

/**
 * 模块：资讯
 */
class JsAddressModifyEntity {

        var uaId: Long? = null
        var type: String? = null

}
