package com.wellebex.article.web.entity.request

/**
 * 模块：资讯
 */
class JsSchListEntity(

        var hosDistId: Long? = null,
        var deptId: String? = null,
        var sectId: Long? = null,
        var subjectId: String? = null,
        var subjectName: String? = null

)
