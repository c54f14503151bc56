/*
 * Shifts the parsed date string by num days and returns a month/day label with a trailing space.
 */
package com.wellebex.bridge.utils

import com.wellebex.core.util.DateFields

object DateFormatHelper {

    fun formatMonthDay(nowDateStr: String, num: Int): String? {
        val df = DateFields.parse(nowDateStr).plusDays(num)
        return df.month().toString() + "/" + df.dayOfMonth() + " "
    }

}
