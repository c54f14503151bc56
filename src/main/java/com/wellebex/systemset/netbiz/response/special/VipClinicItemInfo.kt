/*
 * One VIP clinic appointment: doctor, department, booked and requested-reschedule date and time
 * range, remark, state and its change comment.
 */
package com.wellebex.systemset.netbiz.response.special

class VipClinicItemInfo(
    var docName: String?,
    var DeptName: String?,
    var apptDate: String?,
    var apptTimeRange: String?,
    var bftApptDate: String?,//申请改约-改约日期
    var bftApptTimeRange: String?,//申请改约-改约时段
    var remark: String?,
    var state: String?,
    var stateChgComment: String?,
    var accessCreateTime: String?
)
