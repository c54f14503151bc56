/*
 * Mutable result object carrying a single nullable user ID, null by default.
 */
package com.wellebex.article.web.entity.response

class JsUserInfoResultEntity(
    /**
     * 用户ID
     */
    var userId: String? = null
)
