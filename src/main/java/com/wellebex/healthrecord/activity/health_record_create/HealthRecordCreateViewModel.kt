/*
 * Holds the create screen's state: router-injected page type and patient detail, display texts,
 * option units, the user's selected units, and a message bundle copied from the detail when
 * arguments are bound.
 */
package com.wellebex.healthrecord.activity.health_record_create

import android.os.Bundle
import com.wellebex.mvp.ExtraData
import com.wellebex.router.HsAutowired
import com.wellebex.router.RouterFacade
import com.wellebex.systemset.netbiz.response.patient.PatPerfectUnitRes
import com.wellebex.systemset.netbiz.response.patient.PatientDetailRes
import com.wellebex.systemset.netbiz.response.patient.PatientMsgBundleData

/**
 * 创建就诊人信息
 */
class HealthRecordCreateViewModel : ExtraData() {
    var hintText: String? = null
    var warningText: String? = null
    var noticeText: String? = null
    var statusText: String? = null
    var perfectUnitList: MutableList<PatPerfectUnitRes>? = null

    @HsAutowired
    var pageType: Int? = null   // 页面类型，对应 HealthRecordPageType 的 type

    @HsAutowired
    var patientDetail: PatientDetailRes? = null //传递进来的就诊人详细数据
    /**
     * Starts empty and is sent as-is when the record is submitted.
     */
    var selectedUnits = ArrayList<PatPerfectUnitRes>()

    var bundleData = PatientMsgBundleData()

    /**
     * Injection must run first because the copy reads patientDetail; with no detail every bundle
     * field becomes null.
     */
    override fun bindArgs(args: Bundle?) {
        RouterFacade.injectWithBundle(this, args)
        bundleData.patientPhone = patientDetail?.phoneNo
        bundleData.patientId = patientDetail?.patId
        bundleData.accessPatId = patientDetail?.accessPatId
        bundleData.authStatus = patientDetail?.authStatus
        bundleData.patName = patientDetail?.patName
        bundleData.cardNo = patientDetail?.cardNo
        bundleData.relation = patientDetail?.relation
        bundleData.sex = patientDetail?.sex
        bundleData.cardNoType = patientDetail?.cardNoType
    }

    /**
     * Only "2" disables editing: "2" gives false, while "1" or a null detail gives true.
     */
    fun canUpdate(): Boolean {
        return "2" != patientDetail?.hasCanUpdate
    }
}
