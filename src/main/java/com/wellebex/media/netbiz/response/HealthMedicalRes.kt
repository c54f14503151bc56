/*
 * One health module entry; every field is nullable and starts null.
 */
package com.wellebex.media.netbiz.response

/** 健康模块入口 */
class HealthMedicalRes {
    var appCode: String? = null
    var title: String? = null
    var img: String? = null
    var link: String? = null
    var linkType: String? = null
}
