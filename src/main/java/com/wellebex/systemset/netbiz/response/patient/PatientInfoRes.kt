/*
 * Holds one patient record as a mutable bean whose fields are all nullable and start as null, so
 * any value never assigned stays null.
 */
package com.wellebex.systemset.netbiz.response.patient

class PatientInfoRes {
    var accessPatId : String? = null
    var patId : Long? = null
    //证件号类型的编码
    var cardNoType : String? = null
    //关系
    var relation : Int? = null
    //认证状态
    var authStatus : String? = null
    //就诊人证件号类型
    var cardNoTypeDesc : String? = null
    //就诊人证件号
    var cardNo : String? = null
    //认证状态
    var authStatusDesc : String? = null
    //就诊人姓名
    var patName : String? = null
    //手机号
    var phoneNo : String? = null
    //就诊人标识
    var patId32 : String? = null
    var hasCanFaceAuth : String? = null
    var medInsCardNo : String? = null
    var hasShowFaceAuthButton : String? = null
    var documentId : String? = null

    /**
     * Kotlin names this property's generated setter setDelete, so setIsDelete below adds a second
     * setter that assigns the same field.
     */
    var isDelete: String? = null


    fun setIsDelete(isDelete: String?) {
        this.isDelete = isDelete
    }
}
