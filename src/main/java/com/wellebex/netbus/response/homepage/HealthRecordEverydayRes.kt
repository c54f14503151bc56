/*
 * Serializable holder for one daily health record summary, with a nullable count, description and
 * URL.
 */
package com.wellebex.netbus.response.homepage

import java.io.Serializable

class HealthRecordEverydayRes(    var count: Int?=null,
                                  var desc: String?=null,
                                  var url: String?=null) : Serializable
