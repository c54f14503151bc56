/*
 * Mutable holder; id and state are nullable numbers, price is text.
 */
package com.wellebex.systemset.netbiz.response.inquiry

class DocDeptInfo {
    var deptId:Long?=null
    var deptName:String?=null
    var price:String?=null
    var showState:Int?=null
}
