/*
 * Pairs an inpatient record id with message text; it adds no toJsonString override of its own.
 */
package com.wellebex.multimedia.entity.im

import com.wellebex.multimedia.entity.im.base.BaseCustomMessageEntity

class InHospitalSendMessageEntity : BaseCustomMessageEntity {

    // 住院id
    var ihrId: String? = null
    var text: String? = null

    /**
     * With the empty constructor, the fields can be filled in later one by one.
     */
    constructor()

    constructor(ihrId: String?, text: String?) {
        this.ihrId = ihrId
        this.text = text
    }


}
