/*
 * Mutable holder; id, category and status are nullable numbers, the other fields are strings.
 */
package com.wellebex.systemset.netbiz.response.inquiry

class OltPrescriptionRes {
    var pscriptId:Long?=null
    var psCategory:Int?=null
    var opmFlag:String?=null
    var accessCode:String?=null
    var accFeeType:String?=null
    var accUnpaidFeeId:String?=null
    var accPscriptId:String?=null
    var reviewStatus:Int?=null

}
