/*
 * Carries a psychological consultation or evaluation message. When no title was set, the title
 * getter falls back to a default string resource chosen by bizType. previewMsg wraps that title in
 * brackets for previews, and toJsonString nests the business fields under "data".
 */
package com.wellebex.multimedia.entity.im

import com.wellebex.abs.param.ParamMap
import com.wellebex.core.app.AppManager
import com.wellebex.multimedia.R
import com.wellebex.multimedia.entity.im.base.BaseCustomMessageEntity

/**
 * 心理咨询接收的消息体
 */
class PsycholMsgEntity: BaseCustomMessageEntity() {
    var bizId:Long? = null
    var bizType:Int? = null
    var pcId:Long? =null
    var hosId:Long? =null
    var text:String? =null
    var payUrl:String? =null
    var title:String?=null
    get() {
        // A null or empty stored title selects the default: bizType 1 yields the evaluation title,
        // and any other value, null included, yields the consultation title. For example, bizType
        // 2 with title "" gives the consultation string.
        if (field.isNullOrEmpty()) {
            val ctx = AppManager.getInstance().application
            return if (bizType != null && bizType == 1) {
                ctx.resources.getString(R.string.hs_msg_content_title_psychol_evaluate)
            } else {
                ctx.resources.getString(R.string.hs_msg_content_title_psychol_cons)
            }
        } else {
            return field
        }
    }
    /**
     * Recomputed on every read, so it follows later changes to title or bizType.
     */
    val previewMsg: String
        get() = "[$title]"

    override fun toJsonString(): String {
        val paramMap =  ParamMap()
        paramMap.put("event", event)
        paramMap.put("classType", classType)
        val dataParam =  ParamMap()
        dataParam.putLong("bizId",bizId)
        dataParam.putInteger("bizType",bizType)
        dataParam.put("patId",patId)
        dataParam.putLong("pcId",pcId)
        dataParam.putLong("hosId",hosId)
        dataParam.put("payUrl",payUrl)
        dataParam.put("payUrl",payUrl)
        dataParam.put("text",text)
        // Reading title through its getter means the fallback text is serialized whenever no title
        // was stored.
        dataParam.put("title",title)
        paramMap.put("data", dataParam)
        return paramMap.toString()
    }
}
