/*
 * Holds the detail of one consultation application as a flat set of nullable properties, each
 * starting as null, with no behaviour of its own; callers create it empty and then read or assign
 * the fields directly.
 */
package com.wellebex.multimedia.entity

/**
 * Dates and times stay as strings and diagnosisJson stays as raw JSON text, so nothing here parses
 * or checks them; integer codes such as oltStatus and receiveMode have no meaning defined in this
 * class.
 */
class ConsultApplyDetailRes {
    /**
     * 是否包含在线开方
     */
    var oltStatus: Int? = null

    /**
     * 医生姓名
     */
    var currentDocName: String? = null

    /**
     * 患者性别代码
     */
    var patSex: String? = null

    /**
     * 会诊病种名称
     */
    var conditionDesc: String? = null

    /**
     * 患者年龄
     */
    var patAge: Int? = null

    /**
     * 预约结束时间
     */
    var appointEndTime: String? = null

    /**
     * 预约会诊ID
     */
    var regId: Long? = null

    /**
     * 收取方式
     */
    var receiveMode: Int? = null

    /**
     * 诊断json串
     */
    var diagnosisJson: String? = null

    /**
     * 诊治意见
     */
    var consultOpinion: String? = null

    /**
     * 预约日期
     */
    var appointDate: String? = null

    /**
     * 知情同意书PDF url
     */
    var consentPdfUrl: String? = null

    /**
     * 会诊申请PDFurl
     */
    var consultRecordPdfUrl: String? = null

    /**
     * 申请机构名称（发起方机构名称）
     */
    var currentOrgName: String? = null

    /**
     * 会诊目的
     */
    var consultPurpose: String? = null

    /**
     * 患者姓名
     */
    var patName: String? = null

    /**
     * 病历卡号
     */
    var patCardNo: String? = null

    /**
     * 申请科室（发起方科室名称）
     */
    var currentSectName: String? = null

    /**
     * 预约开始时间
     */
    var appointStartTime: String? = null

    /**
     * 患者手机号码
     */
    var patPhoneNo: String? = null

    /**
     * 医生电话
     */
    var currentDocPhone: String? = null
}
