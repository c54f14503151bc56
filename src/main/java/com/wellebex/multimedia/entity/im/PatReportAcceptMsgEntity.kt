/*
 * Builds the accept-consultation message: status, session switch, message quota, time window and
 * tips are nested under data, beside the inherited event and classType. The class is also
 * Serializable, so a whole instance can be passed through Java serialization.
 */
package com.wellebex.multimedia.entity.im

import com.wellebex.abs.param.ParamMap
import com.wellebex.multimedia.entity.im.base.BaseCustomMessageEntity
import java.io.Serializable

/**
 * 接诊信息-发送消息model
 */
class PatReportAcceptMsgEntity : BaseCustomMessageEntity(), Serializable {

    /**
     * 状态
     */
    var status: Int? = null
    /** 聊天开关 */
    var sessionSwitch: Int? = null
    /**
     * 是否支持图文回复
     */
    var photoTextStatus: Boolean? = null
    /**
     * 剩余消息数量
     */
    var remainMsgCount: Int? = null
    /**
     * 消息开始时间
     */
    var msgStartTime: Long? = null
    /**
     * 消息结束时间
     */
    var msgEndTime: Long? = null
    var sessionStatus: Int? = null
    var shortChatType: Int? = null
    /**
     * 信息提示文案
     */
    var bottomTips: String? = null

    /**
     * 获取Json格式的字符串
     */
    override fun toJsonString(): String {
        val paramMap = ParamMap()
        paramMap.put("event", event)
        paramMap.put("classType", classType)
        val dataMap = ParamMap()
        // orderId comes from the base class and is the only inherited value placed inside data.
        dataMap.put("orderId", orderId)
        dataMap.putInteger("status", status)
        dataMap.putInteger("sessionSwitch", sessionSwitch)
        dataMap.putBoolean("photoTextStatus", photoTextStatus)
        dataMap.putInteger("remainMsgCount", remainMsgCount)
        // The start and end times go out through putLong, matching their Long fields.
        dataMap.putLong("msgStartTime", msgStartTime)
        dataMap.putLong("msgEndTime", msgEndTime)
        dataMap.putInteger("sessionStatus", sessionStatus)
        dataMap.putInteger("shortChatType", shortChatType)
        dataMap.put("bottomTips", bottomTips)

        paramMap.put("data", dataMap)
        return paramMap.toString()
    }

    companion object {
        /**
         * Fixes the version of the serialized form; changing it makes previously serialized
         * instances fail to read back.
         */
        private val serialVersionUID = -7480521442533506266L
    }
}
