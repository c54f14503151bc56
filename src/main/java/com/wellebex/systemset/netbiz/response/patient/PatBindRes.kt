/*
 * Pairs a nullable Long patId with a string documentId; both start null.
 */
package com.wellebex.systemset.netbiz.response.patient

 class PatBindRes{
    var patId: Long? = null
    var documentId: String? = null
}
