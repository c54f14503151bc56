/*
 * Summarizes one prescription with its id, patient name, diagnosis list, creation time and drug
 * names, each null until set.
 */
package com.wellebex.multimedia.entity

class PharmacyPrescriptionRes {
    /**
     * 处方id
     */
    var pscriptId:Long? = null
    /**
     * 患者姓名
     */
    var patName:String? = null
    /**
     * 诊断结果
     */
    var diagResults:List<String>? = null
    /**
     * 开方时间
     */
    var createTime:Long? = null
    /**
     * 药品名称
     */
    var drugNames:List<String>? = null

}
