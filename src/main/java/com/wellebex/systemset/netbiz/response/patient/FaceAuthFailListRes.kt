/*
 * Holds one record of card number, auth time, status text, name and a Long patId.
 */
package com.wellebex.systemset.netbiz.response.patient

 class FaceAuthFailListRes{

    var cardNo: String? = null
    var authTime: String? = null
    var authStatusDesc: String? = null
    var patName: String? = null
    var patId: Long? = null
}
