package com.wellebex.article.web.entity.request

/** type: show / hide */
class JsLoadingEntity(var type: String? = null)
