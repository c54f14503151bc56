/*
 * Holds toast text and a duration that defaults to 0.
 */
package com.wellebex.article.web.entity.request

class JsToastEntity(var content: String? = null, var duration: Int = 0)
