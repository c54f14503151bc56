package com.wellebex.article.web.entity.response

/**
 * Holds a photo result for a web page: file name, data and byte count.
 */
class JsPhotoResultEntity(var fileName: String?, var photoData: String?, var byteCount: Double)
