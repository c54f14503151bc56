/*
 * Binds one month of treatment dates into a list row: a year-month title and a grid of days. Blank
 * cells are added before the first date so it falls under its weekday column. Tapping a day whose
 * canReserve is "Y" passes it to the DayClickListener along with a SelectCallback. On a positive
 * result the tapped cell is restyled as checked and shows the returned holdTime.
 */
package com.wellebex.bridge.view

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.wellebex.bridge.R
import com.wellebex.bridge.adapter.MoreDateAdapter
import com.wellebex.bridge.response.operation.TreatmentDateDayRes
import com.wellebex.bridge.response.operation.TreatmentDateMonthRes
import com.wellebex.core.app.AppManager
import com.wellebex.core.util.DateFields
import com.wellebex.refreshloadview.RecyclerViewHolderBase
import com.wellebex.ui.gridview.CustomGridView

/**
 * The listener is mutable; when it is null, taps on reservable days do nothing.
 */
class MoreSelectCalendarViewHolder(parent: ViewGroup, var listener: DayClickListener?) :
    RecyclerViewHolderBase<TreatmentDateMonthRes>(parent, R.layout.hs_calendar_item_date) {

    override fun bindData(month: TreatmentDateMonthRes?, position: Int) {
        month?.let { month ->
            itemView.findViewById<TextView>(R.id.monthTV)
                .setText("" + month.year + "年" + month.month + "月")
            val dateGV = itemView.findViewById<CustomGridView>(R.id.dateGV)
            dateGV.setAdapter(
                MoreDateAdapter(
                    itemView.context,
                    buildDayList(month),
                    month.year,
                    month.month
                )
            )
            dateGV.setOnItemClickListener { parent, view, position, id ->
                val dayList = buildDayList(month)
                val day = dayList.get(position)
                if ("Y" == day.canReserve) {
                    listener?.let { listener ->
                        listener.onDayClick(view, day, object : SelectCallback {
                            override fun onResult(canReserve: Boolean, holdTime: String) {
                                // A false result leaves the cell unchanged, and nothing here
                                // clears an earlier checked style.
                                if (canReserve) {
                                    view.setBackgroundResource(R.drawable.hs_calendar_bg_checked_default)
                                    view.findViewById<TextView>(R.id.dateTV).setTextColor(
                                        ContextCompat.getColor(
                                            AppManager.getInstance().application,
                                            android.R.color.white
                                        )
                                    )
                                    view.findViewById<TextView>(R.id.labelTV).setText(holdTime)
                                }
                            }
                        })
                    }
                }
            }
        }
    }

    private fun buildDayList(month: TreatmentDateMonthRes): ArrayList<TreatmentDateDayRes> {
        val dayList = ArrayList<TreatmentDateDayRes>()
        // A missing year or month falls back to fixed defaults. Day 1 is used to find the starting
        // weekday.
        val date = DateFields.of(month.year ?: 2010, month.month ?: 1, 1)
        //占位前插数
        val blankCount = date.dayOfWeek() - 1
        if (blankCount > 0) {
            for (i in 0..<blankCount) {
                // Placeholders have an empty day and canReserve "N", so taps on them are ignored.
                dayList.add(TreatmentDateDayRes(month.year, month.month, "", "N", false))
            }
        }
        dayList.addAll(month.actualTimeList ?: ArrayList<TreatmentDateDayRes>())
        return dayList
    }

    /**
     * 点击日期的回调
     */
    interface DayClickListener {
        fun onDayClick(view: View, day: TreatmentDateDayRes, callback: SelectCallback)
    }

    /**
     * 选择结果回调
     * @param canReserve 是否可以预约
     * @param holdTime 持有时间
     */
    interface SelectCallback {
        fun onResult(canReserve: Boolean, holdTime: String)
    }
}
