/*
 * Holds one patient's detail record as mutable properties with no behaviour of its own: identity,
 * age, pregnancy and history flags, follow-up visit data, vital signs, tongue image, and nested
 * objects for records, recipes, sheets, diagnoses, fee type and dosage. Every property is nullable
 * and starts as null, so callers must null-check each one, and an absent value cannot be told
 * apart from an unset one. Several yes/no flags are Strings holding "0" or "1", per their
 * comments, while pregnantFlag and lactationFlag are Ints, so the two kinds must be compared
 * differently. Nothing here validates the fields or ties them together.
 */
package com.wellebex.multimedia.entity

import com.wellebex.multimedia.entity.im.ConsOpinionDiagnosisRes

/**
 * Class: [PatDetailRes]
 *  续方病人详情实体信息
 *
 */
class PatDetailRes {
    /**
     * 就诊人id
     */
    var patId: Long? = null

    /**
     * 就诊人名称
     */
    var patName: String? = null

    /**
     * 就诊人性别
     */
    var patSex: Int? = null

    /**
     * 就诊人头像
     */
    var patHeadPhoto: String? = null

    /**
     * 就诊人卡号
     */
    var patCardNo: String? = null

    /**
     * 是否可展诊疗详情
     */
    var allowShowEmr: String? = null

    /**
     * 病人年龄（数值）
     */
    var patAge: Int? = null

    /**
     * 病人年龄（中文）
     */
    var patAgeStr: String? = null

    /**
     * 是否孕妇
     */
    var pregnantFlag: Int? = null

    /**
     * 是否哺乳期
     */
    var lactationFlag: Int? = null

    /**
     * 是否过敏
     */
    var allergicHistoryFlag: String? = null

    /**
     * 过敏史
     */
    var allergic: String? = null

    /**
     * 服用情况
     */
    var medication: String? = null

    /**
     * 是否详细服用情况(“0”代表“否”；“1”代表“是”)
     */
    var medicationFlag: String? = null

    /**
     * 过去史
     */
    var pastHistory: String? = null

    /**
     * 是否详细过去史(“0”代表“否”；“1”代表“是”)
     */
    var pastHistoryFlag: String? = null

    /**
     * 家族史
     */
    var familyHistory: String? = null

    /**
     * 是否妊娠、哺乳期患者  0/1
     */
    var preCheckFlag: String? = null

    /**
     * 疾病名称
     */
    var disName: String? = null

    /**
     * 医生备注
     */
    var docRemark: String? = null

    /**
     * 复诊医院名称
     */
    var fvHosName: String? = null

    /**
     * 复诊日期
     */
    var fvDate: String? = null

    /**
     * 复诊服务类型
     */
    var fvSvType: String? = null

    /**
     * 院区名称
     */
    var hosDistName: String? = null

    /**
     * 医保名称
     */
    var medInsName: String? = null
    /**
     * 来源业务名称
     */
    var srcBizName: String? = null

    /**
     * 三方业务id
     */
    var thirdBizId: String? = null

    /**
     * 三方业务类型
     */
    var thirdBizType: String? = null

    /**
     * 所在区域
     */
    var province: String? = null
    /**
     * city and county fall under the region comment above province; each is its own nullable
     * String, and nothing checks that the three agree.
     */
    var city: String? = null
    /**
     * A county may be set while city or province is null, so display code must handle each level
     * on its own.
     */
    var county: String? = null

    /**
     * 业务过期时间
     */
    var bizExpireTimeStr: String? = null
    /**
     * A free-text nullable String with no fixed set of values enforced here.
     */
    var whetherName: String? = null

    /**
     * 身高
     */
    var height: String? = null

    /**
     * 体重
     */
    var weight: String? = null

    /**
     * 脉搏
     */
    var pulse: String? = null

    /**
     * 舌像名称
     */
    var tongueImageName: String? = null

    /**
     * 舌像标记
     */
    var tongueImageFlag: String? = null

    /**
     * 舌像地址
     */
    var tongueImageUrl: String? = null

    /**
     * Kept as plain text like tongueImageUrl, with no URL format check, so it may be null or
     * malformed when read.
     */
    var zsAIUrl: String? = null

    /**
     * The same as zsAIUrl: a nullable String that is never parsed or validated.
     */
    var wjUrl: String? = null
    /**
     * 病人信息
     */
    var patWordRecordVo: PatWordRecordRes? = null

    /**
     * 会诊专家行医记录
     */
    var evalConsInfo: EvalConsInfoRes? = null

    /**
     * 处方,针对当前就诊人
     */
    var recipes: List<RecipeDtoRes>? = null

    /**
     * 病历单，针对当前就诊人
     */
    var sheets: List<SheetDtoRes>? = null

    /**
     * 月经史
     */
    var menstrualHistory: String? = null

    /**
     * 婚育史
     */
    var marriageHistory: String? = null

    /**
     * 诊断列表
     */
    var diagnosis: List<ConsOpinionDiagnosisRes>? = null

    /**
     * 处方id
     */
    var pcId: Long? = null

    /**
     * 就诊id
     */
    var relationId: Long? = null

    /**
     * A nested object that is null until set, so it must be read through safe calls like the other
     * nested results.
     */
    var svRelateEmr: SvRelateEmrRes? = null

    /**
     * 复诊可开具医疗保障类型
     */
    var optionalFeeType: PatFeeTypeRes? = null

    /**
     * 处方剂型协定方信息
     */
    var dosageWay: DosageWayRes? = null

    /**
     * 诊室Id
     */
    var dparId: Long? = null
    //    待展示处方单
    var pscriptIds: ArrayList<Long>? = null
}
