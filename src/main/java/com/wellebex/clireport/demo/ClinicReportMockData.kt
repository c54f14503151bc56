/*
 * Builds two fixed sample entries for the waiting-for-report list and writes them into a
 * ClinicReportResponse that the caller supplies. The one entry point changes that response in
 * place and returns nothing. @JvmStatic lets Java code call it without going through the object
 * instance.
 */
package com.wellebex.clireport.demo

import com.wellebex.bridge.enums.HosTypeEnum
import com.wellebex.systemset.netbiz.response.ClinicReportItemRes
import com.wellebex.systemset.netbiz.response.ClinicReportRes
import kotlin.jvm.JvmStatic

/**
 * demo 用的模拟待报到数据。
 *
 * - 对外仅暴露静态函数
 */
object ClinicReportMockData {

    @JvmStatic
    fun fillSampleReport(clinicReportRes: ClinicReportRes) {
        // A new list is built and passed to setcReportList on each call.
        val cReportList: MutableList<ClinicReportItemRes> = ArrayList()

        val clinicReportItemRes1 = ClinicReportItemRes()
        // The two entries differ only in patient name and dates. The flag, department, sequence
        // code, doctor, hospital name and hosType are the same in both.
        clinicReportItemRes1.isNeedReportFlag = "1"
        clinicReportItemRes1.patName = "懂法"
        clinicReportItemRes1.accessSchTime = "2022-10-19"
        clinicReportItemRes1.deptName = "感染内科门诊"
        clinicReportItemRes1.seqCode = "345"
        clinicReportItemRes1.docName = "张医生"
        clinicReportItemRes1.hosName = "示例分院"
        clinicReportItemRes1.hosType = HosTypeEnum.HOSTEAST.getName()
        // In each entry beginReportTime is four seconds after nowTime (06:30:19 against 06:30:15),
        // on the same day as nowDate.
        clinicReportItemRes1.beginReportTime = "2022-10-19 06:30:19"
        clinicReportItemRes1.nowTime = "2022-10-19 06:30:15"
        clinicReportItemRes1.nowDate = "2022-10-19"
        cReportList.add(clinicReportItemRes1)

        val clinicReportItemRes2 = ClinicReportItemRes()
        clinicReportItemRes2.isNeedReportFlag = "1"
        clinicReportItemRes2.patName = "懂法2"
        clinicReportItemRes2.accessSchTime = "2022-10-20"
        clinicReportItemRes2.deptName = "感染内科门诊"
        clinicReportItemRes2.seqCode = "345"
        clinicReportItemRes2.docName = "张医生"
        clinicReportItemRes2.hosName = "示例分院"
        clinicReportItemRes2.hosType = HosTypeEnum.HOSTEAST.getName()
        clinicReportItemRes2.beginReportTime = "2022-10-20 06:30:19"
        clinicReportItemRes2.nowTime = "2022-10-20 06:30:15"
        clinicReportItemRes2.nowDate = "2022-10-20"
        cReportList.add(clinicReportItemRes2)

        clinicReportRes.setcReportList(cReportList)
        // appReportNum is assigned on its own as 1 and is not taken from the size of the two-item
        // list.
        clinicReportRes.appReportNum = 1
    }
}
