/*
 * Models a consultation record card and serializes it for custom messaging. diagnosis may be plain
 * text or structured items: diagnosisText flattens either form into one string, while toJsonString
 * sends the raw value.
 */
package com.wellebex.multimedia.entity.im

import com.alibaba.fastjson.JSON
import com.wellebex.abs.param.ParamMap
import com.wellebex.multimedia.entity.im.base.sub.SubBaseCustomMessageEntity

class ConsultRecordMsgEntity : SubBaseCustomMessageEntity() {
    /** 诊断 */
    var diagnosis: Any? = null

    /** 咨询意见 */
    var consultOpinion: String? = null

    /** 跳转链接 */
    var url: String? = null

    /** 发送角色 1医生 2患者 */
    var sendRole: Int? = null

    /**
     * 服务包产品码
     */
    var prdCode: String? = null


    /**
     * 诊断作为单个文字展示，多个诊断名以空格分隔
     */
    val diagnosisText: String? get() {
        val diagnosis = diagnosis ?: return null
        if(diagnosis is CharSequence) {
            return diagnosis.toString()
        }else{
            // 这是诊断项
            return try {
                // Round-trips the value through fastjson to read ConsOpinionDiagnosisRes items,
                // drops null or empty icdName values and joins the rest with spaces; for example,
                // Hypertension, empty and Diabetes give Hypertension Diabetes.
                JSON.parseArray(JSON.toJSONString(diagnosis), ConsOpinionDiagnosisRes::class.java)
                    ?.mapNotNull { it.icdName }?.filter { it.isNotEmpty() }?.joinToString(" ")
            }catch (e: Exception){
                // Any parse failure, such as a non-array value, yields null instead of throwing.
                null
            }
        }
    }

    override fun toJsonString(): String {
        return ParamMap().apply {
            put("event", event)
            put("classType", classType)
            put("data", ParamMap().apply {
                put("title", title)
                put("pushTitle", pushTitle)
                put("diagnosis", diagnosis)
                put("consultOpinion", consultOpinion)
                put("url", url)
                put("prdCode", prdCode)
                putInteger("sendRole", sendRole)
                put("showType", showType)
            })
        }.toString()
    }
}
