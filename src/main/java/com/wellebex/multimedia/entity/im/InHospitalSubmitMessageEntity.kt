/*
 * Pairs an inpatient record id with a patient card number. Both can be set through the
 * two-argument constructor, or after the no-argument one.
 */
package com.wellebex.multimedia.entity.im

import com.wellebex.multimedia.entity.im.base.BaseCustomMessageEntity

class InHospitalSubmitMessageEntity : BaseCustomMessageEntity {

    // 住院id
    var ihrId: String? = null

    // 就诊卡号
    var patCardNo: String? = null


    constructor()

    constructor(ihrId: String?, patCardNo: String?) {
        this.ihrId = ihrId
        this.patCardNo = patCardNo
    }


}
