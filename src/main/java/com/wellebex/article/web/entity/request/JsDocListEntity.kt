package com.wellebex.article.web.entity.request

/**
 * 模块：资讯
 */
class JsDocListEntity(

        var consType: String? = null,
        var deptName: String? = null,
        var deptId: Long? = null

)
