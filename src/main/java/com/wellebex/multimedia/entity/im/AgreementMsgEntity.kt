/*
 * Carries an agreement card message tied to a business record and serializes it. toJsonString puts
 * event and classType at the top of a map and puts title, the business fields, summary, info and
 * showType under data. It then returns the map's string form.
 */
package com.wellebex.multimedia.entity.im

import com.wellebex.abs.param.ParamMap
import com.wellebex.multimedia.entity.im.base.sub.SubBaseCustomMessageEntity

class AgreementMsgEntity : SubBaseCustomMessageEntity() {
    var bizId: String? = null           // 关联的业务ID
    var bizType: String? = null         // 关联的业务类型
    var summary: String? = null         // 描述
    var info: String? = null            // 明细信息

    override fun toJsonString(): String {
        val paramMap = ParamMap()
        paramMap["event"] = event
        paramMap["classType"] = classType
        val data = ParamMap()
        data["title"] = title
        data["bizId"] = bizId
        data["bizType"] = bizType
        data["summary"] = summary
        data["info"] = info
        data["showType"] = showType
        paramMap["data"] = data
        return paramMap.toString()
    }
}
