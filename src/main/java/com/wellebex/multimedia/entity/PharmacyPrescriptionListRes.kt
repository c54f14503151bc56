/*
 * Holds one page of prescription summaries with its paging counters and next/previous flags.
 */
package com.wellebex.multimedia.entity

class PharmacyPrescriptionListRes {
    var list:List<PharmacyPrescriptionRes>? = null
    var pageNum:Int = 0
    var pageSize:Int = 0
    var pages:Int = 0
    var total:Int=0
    var isHasNextPage:Boolean=false
    var isHasPreviousPage:Boolean=false
}
