/*
 * Holds one nullable string result, null until it is assigned.
 */
package com.wellebex.systemset.netbiz.response.inquiry

class CancleRegRes {
    var responseData:String?=null

}
