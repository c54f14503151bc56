package com.wellebex.article.web.entity.request

/** type: take 拍照 / select 相册 */
class JsPhotoEntity(var type: String? = null)
