/*
 * Serializes a GCP follow-up join message with top-level event and classType, nesting the
 * inherited title, patId and patName with clinicalProjectId, patNameLetter, age, sex and
 * projectdesc under "data".
 */
package com.wellebex.multimedia.entity.im

import com.wellebex.abs.param.ParamMap
import com.wellebex.multimedia.entity.im.base.sub.SubBaseCustomMessageEntity

class GCPFollowUpPatJoinMsgEntity : SubBaseCustomMessageEntity() {
    var clinicalProjectId: Long? = null
    var patNameLetter: String? = null
    var age: Int? = null
    var sex: Int? = null
    var projectdesc: String? = null
    override fun toJsonString(): String {
        val param = ParamMap()
        param.put("event", event)
        param.put("classType", classType)
        val paramMap = ParamMap()
        paramMap.put("title", title)
        paramMap.put("patId", patId)
        paramMap.putLong("clinicalProjectId", clinicalProjectId)
        paramMap.put("patNameLetter", patNameLetter)
        // Both patNameLetter and the inherited patName are written, as two separate keys in the
        // same data map.
        paramMap.put("patName", patName)
        paramMap.putInteger("age", age)
        paramMap.putInteger("sex", sex)
        paramMap.put("projectdesc", projectdesc)
        param.put("data", paramMap)
        return param.toString()
    }
}
