/*
 * Carries a health report message with no time span field. toJsonString puts event and classType
 * at the top level and title, reportId, reportType, reportTime and linkUrl under "data".
 */
package com.wellebex.multimedia.entity.im

import com.wellebex.abs.param.ParamMap
import com.wellebex.multimedia.entity.im.base.sub.SubBaseCustomMessageEntity

class HealthReportMsgEntity : SubBaseCustomMessageEntity() {

    /**
     * 标签，分组
     *
     */
    var reportType: String? = null

    /**
     * 报告时间
     *
     */
    var reportTime: String? = null

    /**
     * 报告id
     *
     */
    var reportId: Long? = null

    /**
     * 健康报告查看地址
     *
     */
    var linkUrl: String? = null

    /**
     * Each call builds new maps from the current field values, so a field set after one call
     * appears in the next.
     */
    override fun toJsonString(): String {
        val jsonObject = ParamMap()
        jsonObject.put("event", event)
        jsonObject.put("classType", classType)

        val dataJsonObject = ParamMap()
        dataJsonObject.put("title", title)
        // The Long id is written with putLong, unlike the string fields.
        dataJsonObject.putLong("reportId", reportId)
        dataJsonObject.put("reportType", reportType)
        dataJsonObject.put("reportTime", reportTime)
        dataJsonObject.put("linkUrl", linkUrl)

        jsonObject.put("data", dataJsonObject)

        return jsonObject.toString()
    }
}
