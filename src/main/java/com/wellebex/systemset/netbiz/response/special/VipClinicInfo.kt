/*
 * Response model holding the list of VIP clinic appointment records.
 */
package com.wellebex.systemset.netbiz.response.special

/**
 * 描述：vip门诊详细信息
 */
class VipClinicInfo {
    var list: List<VipClinicItemInfo>? = null
}
