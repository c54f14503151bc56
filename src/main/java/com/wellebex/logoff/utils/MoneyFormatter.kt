/*
 * Formats an optional Double as a plain decimal string with a fixed number of fraction digits. It
 * uses US number formatting and removes the grouping commas.
 */
package com.wellebex.logoff.utils

import java.text.NumberFormat
import java.util.Locale

class MoneyFormatter {

    companion  object{
        fun formatMoney(keepNum : Int, inputValue: Double?) : String {
            // Null input returns "0.00" whatever keepNum is, and so does any exception.
            val formatter =  inputValue ?: return "0.00"
            return try {
                val pFormat = NumberFormat.getNumberInstance(Locale.US)
                pFormat.maximumFractionDigits = keepNum
                pFormat.minimumFractionDigits = keepNum
                // For example, 1234.5 with keepNum 2 formats as "1,234.50" and is returned as
                // "1234.50".
                formatter.let {
                    pFormat.format(it)
                }.replace(",", "")
            } catch (ex: Exception) {
                ex.printStackTrace()
                "0.00"
            }
        }

    }


}
