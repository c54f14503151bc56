/*
 * Registration date in raw, display and year form, optionally nesting further dates.
 */
package com.wellebex.systemset.netbiz.response.special

class VipClinicRegDateInfo(
        var date: String?,// 20220824
        var dateShow: String?,// 8月24日
        var year: String? //2022年
){
    var dates: List<VipClinicRegDateInfo>? = null
}
