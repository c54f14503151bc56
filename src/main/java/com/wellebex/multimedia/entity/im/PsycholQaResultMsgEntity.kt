/*
 * Carries the result of a psychology questionnaire. toJsonString sends wjTitle, text and
 * questionnaireResultId under "data", next to event and classType.
 */
package com.wellebex.multimedia.entity.im

import com.wellebex.abs.param.ParamMap
import com.wellebex.core.app.AppManager
import com.wellebex.multimedia.R
import com.wellebex.multimedia.entity.im.base.BaseCustomMessageEntity

/**
 * 问卷答题
 */
class PsycholQaResultMsgEntity:BaseCustomMessageEntity() {
    var wjTitle: String? = null
    var text: String? = null
    var questionnaireResultId: Long? = null
    /**
     * msgTitle and previewMsg are fixed once, at construction, from a string resource read through
     * AppManager's application. They do not change afterwards and are not written into the JSON.
     */
    val msgTitle: String =
        AppManager.getInstance().application.getString(R.string.hs_msg_content_title_psychol_result)
    val previewMsg: String =
        "[$msgTitle]"

    override fun toJsonString(): String {

        val paramMap =  ParamMap()
        paramMap.put("event", event)
        paramMap.put("classType", classType)
        val dataParam =  ParamMap()
        dataParam.put("wjTitle", wjTitle)
        dataParam.put("text", text)
        dataParam.putLong("questionnaireResultId",questionnaireResultId)
        paramMap.put("data", dataParam)
        return paramMap.toString()
    }
}
