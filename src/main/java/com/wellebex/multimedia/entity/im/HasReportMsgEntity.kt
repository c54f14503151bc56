/*
 * Holds a report notice whose sheetTypes field carries a JSON array as raw text. sheetTypeList
 * turns that text into SheetEntity items on each read, while toJsonString sends the raw text
 * unchanged under "data".
 */
package com.wellebex.multimedia.entity.im

import com.alibaba.fastjson.JSON
import com.wellebex.abs.param.ParamMap
import com.wellebex.multimedia.entity.im.base.BaseCustomMessageEntity

class HasReportMsgEntity : BaseCustomMessageEntity() {


    var notification: String? = null
    var sheetTypes: String? = null

    /**
     * fastjson parses the text fresh on every access, so a change to sheetTypes shows up at once.
     * The result is null when sheetTypes is null or when parsing throws, for example on text that
     * is not a JSON array.
     */
    val sheetTypeList: MutableList<SheetEntity>?
        get() {
            if(null != sheetTypes){
                try {
                    return JSON.parseArray(sheetTypes, SheetEntity::class.java)
                }catch(e:Exception){

                }
            }
            return null
        }

    /**
     * Each array element fills one SheetEntity through its sheetName and sheetType keys.
     */
    class SheetEntity{
        var sheetName: String? = null
        var sheetType : Int? = null
    }

    override fun toJsonString(): String {
        val jsonObject = ParamMap()
        jsonObject.put("event", event)
        jsonObject.put("classType", classType)

        val dataJsonObject = ParamMap()
        dataJsonObject.put("notification", notification)
        dataJsonObject.put("showType", showType)
        dataJsonObject.put("orderId", orderId)
        // sheetTypes goes out as a string, not as a nested array; showType and orderId come from
        // the base class.
        dataJsonObject.put( "sheetTypes", sheetTypes)

        jsonObject.put("data", dataJsonObject)

        return jsonObject.toString()
    }
}
