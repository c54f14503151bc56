/*
 * Describes one inspection or test sheet: id, type, name, check date, hospital name and id,
 * patient id, card key, and a String named fb1.
 */
package com.wellebex.multimedia.entity

/**
 * Every parameter defaults to null and only seeds its matching var, so the object may start empty
 * or from any named subset.
 */
class SheetDtoRes(sheetId:String? = null, sheetType:Int? = null, sheetName:String? = null, checkDate:String?=null, hosName:String?=null, hosId:Long?=null, patId:Long?=null, pcId:Long? = null, fb1:String? = null) {
    /**
     * 检验检查单id
     */
    var sheetId:String? = sheetId
        get() = field
        set(value) { field = value }
    /**
     * 检验检查单类型
     */
    var sheetType:Int? = sheetType
        get() = field
        set(value) { field = value }
    /**
     * 检验检查单名称
     */
    var sheetName:String? = sheetName
        get() = field
        set(value) { field = value }
    /**
     * 检验检查时间
     */
    var checkDate:String? = checkDate
        get() = field
        set(value) { field = value }
    /**
     * 医院名称
     */
    var hosName:String? = hosName
        get() = field
        set(value) { field = value }
    /**
     * 医院ID
     */
    var hosId:Long? = hosId
        get() = field
        set(value) { field = value }
    /**
     * 患者id
     */
    var patId:Long? = patId
        get() = field
        set(value) { field = value }
    /**
     * 就诊卡主键
     */
    var pcId:Long? = pcId
        get() = field
        set(value) { field = value }
    /**
     * Like the other accessors, these pass the backing field through unchanged, with no check or
     * conversion.
     */
    var fb1:String? = fb1
        get() = field
        set(value) { field = value }
}
