/*
 * Mutable record of a doctor id, publisher account and status code, each optional and null by
 * default.
 */
package com.wellebex.multimedia.entity

class OnlineStatusRes(docId: Long? = null, publisherAccount: String? = null, statusCode: Int? = null) {
    /**
     * [docId] 医生 id
     */
    var docId: Long? = docId
    var publisherAccount: String? = publisherAccount
    var statusCode: Int? = statusCode
}
