/*
 * Builds the reminder that a disease management plan has started; the payload nests the plan id,
 * name and content, the participation day count, the reminder text and title under data.
 */
package com.wellebex.multimedia.entity.im

import com.wellebex.abs.param.ParamMap
import com.wellebex.multimedia.entity.im.base.sub.SubBaseCustomMessageEntity

/**
 * 病种管理计划开启提醒
 */
class SpecialManagePlanMsgEntity : SubBaseCustomMessageEntity() {
    /**
     * 消息体
     */
    override fun toJsonString(): String {
        val param = ParamMap()
        param.put("event", event)
        param["classType"] = classType
        val data = ParamMap()
        data["title"] = title
        data["diseaseManageId"] = diseaseManageId
        // count is an Int? and is not range checked, so zero, a negative value or null goes out as
        // set.
        data["count"] = count
        data["diseaseManageName"] = diseaseManageName
        data["diseaseManageContent"] = diseaseManageContent
        data["remind"] = remind
        param["data"] = data
        return param.toString()
    }

    /**
     * 配置病种管理计划ID
     */
    var diseaseManageId: Long? = null

    /**
     * 参与天数
     */
    var count: Int? = null

    /**
     * 病种管理名称
     */
    var diseaseManageName: String? = null

    /**
     * 病种内容
     **/
    var diseaseManageContent: String? = null

    /**
     * 提醒内容
     */
    var remind: String? = null
}
