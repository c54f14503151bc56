/*
 * Builds the message shown once a follow-up profile is saved, nesting notification, showType and
 * content under data.
 */
package com.wellebex.multimedia.entity.im

import com.wellebex.abs.param.ParamMap
import com.wellebex.multimedia.entity.im.base.BaseCustomMessageEntity

/**
 * 本次随访有效画像保存成功 有效画像保存成功后展示
 */
/**
 * [showType]
 * 2健康管理计划选择 3复查患者关联 4重症随访需求 5多学科提醒
 */
class ScheduleStartMsgEntity : BaseCustomMessageEntity() {
    /**
     * 消息体
     */
    override fun toJsonString(): String {
        val param = ParamMap()
        param.put("event", event)
        param["classType"] = classType
        val data = ParamMap()
        data["notification"] = notification
        // showType is not checked here, so a value outside the listed codes 2 to 5 is sent
        // unchanged.
        data["showType"] = showType
        data["content"] = content
        param["data"] = data
        return param.toString()
    }

    /**
     * 消息提醒
     */
    var notification: String? = null
}
