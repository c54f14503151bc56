/*
 * Holds free-form parameters from a web page; the map is empty when none are given.
 */
package com.wellebex.article.web.entity.request

class JsNativeEntity(var param: Map<String, Any?> = emptyMap())
