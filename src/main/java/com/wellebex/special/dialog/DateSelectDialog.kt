package com.wellebex.special.dialog

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.widget.LinearLayout
import android.widget.NumberPicker
import com.wellebex.systemset.netbiz.response.special.VipClinicRegDateInfo
import picker.DatePickedCallback

/**
 * Picks a VIP clinic slot from the server's tree: a year, one of its days, one of that day's times.
 * OK reports the three picks; a level with no entries reports nothing.
 */
class DateSelectDialog(
    context: Context,
    selected: Array<VipClinicRegDateInfo?>?,
    private val years: List<VipClinicRegDateInfo?>?,
    private val callback: DatePickedCallback
) : AlertDialog(context) {
    private val pickers = Array(3) { NumberPicker(context) }

    init {
        val row = LinearLayout(context)
        for (picker in pickers) {
            row.addView(picker, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
            picker.setOnValueChangedListener { _, _, _ -> refresh() }
        }
        setView(row)
        setButton(DialogInterface.BUTTON_POSITIVE, context.getString(android.R.string.ok)) { _, _ ->
            val picked = current()
            if (picked.all { it != null }) callback.onDatesPicked(picked)
        }
        setButton(DialogInterface.BUTTON_NEGATIVE, context.getString(android.R.string.cancel)) { _, _ -> }
        setSelectedDates(selected)
    }

    private fun level(i: Int): List<VipClinicRegDateInfo?> =
        if (i == 0) years.orEmpty() else level(i - 1).getOrNull(pickers[i - 1].value)?.dates.orEmpty()

    private fun current(): Array<VipClinicRegDateInfo?> = Array(3) { level(it).getOrNull(pickers[it].value) }

    private fun refresh() {
        for (i in pickers.indices) {
            val items = level(i)
            val picker = pickers[i]
            picker.displayedValues = null
            picker.minValue = 0
            picker.maxValue = maxOf(0, items.size - 1)
            picker.displayedValues = if (items.isEmpty()) arrayOf("") else
                items.map { (if (i == 0) it?.year else it?.dateShow).orEmpty() }.toTypedArray()
        }
    }

    /** Turns the wheels to the given year, day and time (matched by date), or to the first entries. */
    fun setSelectedDates(dates: Array<VipClinicRegDateInfo?>?) {
        for (i in pickers.indices) {
            refresh()
            val want = dates?.getOrNull(i)
            val index = level(i).indexOfFirst { it != null && want != null && it.date == want.date && it.year == want.year }
            pickers[i].value = maxOf(0, index)
        }
        refresh()
    }
}
