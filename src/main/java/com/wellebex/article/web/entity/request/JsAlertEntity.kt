/*
 * Holds the alert title, text and button labels a web page asks for.
 */
package com.wellebex.article.web.entity.request

class JsAlertEntity(var title: String? = null, var content: String? = null, var okButton: String? = null, var cancelButton: String? = null)
