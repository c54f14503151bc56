/*
 * Holds one nullable string, null until assigned; no other state.
 */
package com.wellebex.systemset.netbiz.response.inquiry

class OltRegNoRes {
    var admNo:String?=null

}
