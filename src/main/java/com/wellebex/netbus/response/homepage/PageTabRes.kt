/*
 * Serializable page tab: a nullable tag name and a nullable list of FunctionBlockRes blocks.
 */
package com.wellebex.netbus.response.homepage

import java.io.Serializable

class PageTabRes(var tagName: String? = null,
                 var blocks: List<FunctionBlockRes>? = null) : Serializable
