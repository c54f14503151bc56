/*
 * Result state and message returned after a VIP clinic booking request.
 */
package com.wellebex.systemset.netbiz.response.special

/**
 * 描述：VIP门诊预约响应model
 */
class VipClinicRegVo {
    var resultState: String? = null
    var resultMsg: String? = null
}
