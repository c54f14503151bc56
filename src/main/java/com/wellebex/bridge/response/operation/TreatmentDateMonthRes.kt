/*
 * Groups the day entries that belong to one year and month.
 */
package com.wellebex.bridge.response.operation

class TreatmentDateMonthRes(
    var year: Int? = null,
    var month: Int? = null,
    var actualTimeList: List<TreatmentDateDayRes>? = null
)
