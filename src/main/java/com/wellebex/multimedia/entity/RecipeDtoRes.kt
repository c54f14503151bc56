/*
 * Holds one prescription record: department, doctor and hospital names, diagnosis sheet number and
 * result, drug info, creation date, and the hospital, patient and card ids.
 */
package com.wellebex.multimedia.entity

/**
 * All parameters default to null, so the object can be built with no arguments or from a named
 * subset. Only deptName becomes a read-only val property.
 */
class RecipeDtoRes(val deptName: String? = null, docName:String? = null, hosName:String? = null, accessSheetId:String? = null, diagResult:String? = null, drugInfo:String? = null, crtTime:String? = null, hosId:Long? = null, patId:Long? = null, pcId:Long? = null) {
    /**
     * Each explicit getter and setter just reads or writes the backing field, so these properties
     * act as plain vars.
     */
    var docName:String? = docName
        get() = field
        set(value) { field = value }
    /**
     * 医院名称
     */
    var hosName:String? = hosName
        get() = field
        set(value) { field = value }
    /**
     * 诊断单号
     */
    var accessSheetId:String? = accessSheetId
        get() = field
        set(value) { field = value }
    /**
     * 诊断结果
     */
    var diagResult:String? = diagResult
        get() = field
        set(value) { field = value }
    /**
     * 处方信息
     */
    var drugInfo:String? = drugInfo
        get() = field
        set(value) { field = value }
    /**
     * 开方日期
     */
    var crtTime:String? = crtTime
        get() = field
        set(value) { field = value }
    /**
     * 医院id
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
}
