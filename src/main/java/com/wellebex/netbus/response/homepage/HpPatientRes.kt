/*
 * Serializable patient profile carrying a hospital name and logo, identity fields, a visit card
 * list and an external id; only hosLogo and hosName have no default and must be passed.
 */
package com.wellebex.netbus.response.homepage

import java.io.Serializable

class HpPatientRes(var hosLogo: Any?,
                   var hosName: String?,
                   var patId: Long? = null,
                   var patName: String? = null,
                   var phoneNo: String? = null,
                   var idCardNo: String? = null,
                   var idCardType: String? = null,
                   // 就诊卡列表
                   var cardList: List<PatientCardListRes>? = null,
                   // 是否有就诊人
                   var isHasPatient: Boolean = true,
                   //	外围渠道就诊人id
                   var accessPatId: String? = null
) : Serializable {

    /**
     * Assigns the same field as the property's own setter; isHasPatient starts true, so a profile
     * reports having a patient until false is set.
     */
    fun setIsHasPatient(isHasPatient: Boolean) {
        this.isHasPatient = isHasPatient
    }
}
