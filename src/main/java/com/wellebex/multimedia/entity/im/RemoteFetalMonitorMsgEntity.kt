/*
 * Carries a remote fetal heart monitoring notice. toJsonString writes the inherited title, the
 * business type, id, check date, sheet number and report URL under "data", beside event and
 * classType.
 */
package com.wellebex.multimedia.entity.im

import com.wellebex.abs.param.ParamMap
import com.wellebex.multimedia.entity.im.base.sub.SubBaseCustomMessageEntity

/**
 * 胎心监护
 */
class RemoteFetalMonitorMsgEntity : SubBaseCustomMessageEntity() {
    /**
     * "title": "执行通知",
     * "bizType" : "ACT_APP",
     * "bizId" : "echartsTest",
     * "checkDate": "2022-03-14",
     * "rptUrl": "",
     * "sheetNo": "20220105001"
     */
    var bizType:String? = null
    /**
     * Unlike PreviewExaMineMsgEntity, bizId is a String here and is sent with plain put, since
     * sample values such as "echartsTest" are not numbers.
     */
    var bizId:String? = null
    var checkDate:String? = null
    var rptUrl:String? = null
    var sheetNo:String? = null

    override fun toJsonString(): String {
        var paramMap =  ParamMap()
        paramMap.put("event", event)
        paramMap.put("classType", classType)
        val dataParam =  ParamMap()
        dataParam.put("title", title)
        dataParam.put("bizType", bizType)
        dataParam.put("bizId",bizId)
        dataParam.put("checkDate", checkDate)
        dataParam.put("sheetNo", sheetNo)
        dataParam.put("rptUrl",rptUrl)
        paramMap.put("data", dataParam)
        return paramMap.toString()
    }

}
