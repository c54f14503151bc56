/*
 * Holds an optional hint for a web page's QR code request.
 */
package com.wellebex.article.web.entity.request

class JsQrCodeEntity(var hint: String? = null)
