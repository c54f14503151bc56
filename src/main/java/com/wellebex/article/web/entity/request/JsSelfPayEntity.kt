package com.wellebex.article.web.entity.request

/**
 * 模块：资讯
 */
class JsSelfPayEntity(

        var accUnpaidFeeId: String? = null,
        var docName: String? = null,
        var deptName: String? = null,
        var examItemId: String? = null,
        var patId: Long? = null

)
