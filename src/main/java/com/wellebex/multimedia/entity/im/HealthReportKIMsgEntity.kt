/*
 * Carries a health report message. The report fields here and the inherited title are nested under
 * "data", and event and classType sit at the top level of the returned string.
 */
package com.wellebex.multimedia.entity.im

import com.wellebex.abs.param.ParamMap
import com.wellebex.multimedia.entity.im.base.sub.SubBaseCustomMessageEntity

class HealthReportKIMsgEntity : SubBaseCustomMessageEntity() {

    /**
     * 标签，分组
     *
     */
    var reportType: String? = null

    /**
     * 时间段
     *
     */
    var span: String? = null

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
     * This matches HealthReportMsgEntity plus span. The key strings written here are what the
     * receiving side reads, so renaming a property leaves the payload unchanged, but editing a key
     * string changes it.
     */
    override fun toJsonString(): String {
        val jsonObject = ParamMap()
        jsonObject.put("event", event)
        jsonObject.put("classType", classType)

        val dataJsonObject = ParamMap()
        dataJsonObject.put("title", title)
        // reportId is the only Long field, so it goes through putLong instead of put.
        dataJsonObject.putLong("reportId", reportId)
        dataJsonObject.put("reportType", reportType)
        dataJsonObject.put("span", span)
        dataJsonObject.put("reportTime", reportTime)
        dataJsonObject.put("linkUrl", linkUrl)

        jsonObject.put("data", dataJsonObject)

        return jsonObject.toString()
    }
}
