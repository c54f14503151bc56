/*
 * Holds a hospital's detail fields as nullable strings, each null until set.
 */
package com.wellebex.garlaza.netbiz.response

/** 医院详情 */
class HospitalDetailRes {
    var name: String? = null
    var logo: String? = null
    var summary: String? = null
    var telNo: String? = null
    var telPhone: String? = null
    var traffic: String? = null
    var webSite: String? = null
}
