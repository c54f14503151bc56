/*
 * Passes the date triple picked in the first date dialog back to the reservation screen for
 * display and storage.
 */
package com.wellebex.special.activity

import com.wellebex.systemset.netbiz.response.special.VipClinicRegDateInfo
import picker.DatePickedCallback

internal class FirstDatePickCallback(private val activity: SpecialReserveActivity) : DatePickedCallback {
    override fun onDatesPicked(dateList: Array<VipClinicRegDateInfo?>) {
        activity.applyFirstDates(dateList)
    }
}
