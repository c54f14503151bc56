/*
 * Lists month calendars between a start and an end date taken from router arguments, and lets the
 * user pick either one day or a start/end pair. The picked range is posted on EventBus as a
 * DateRangeTabArgs tagged with tabKey, and the page then closes. initEvents injects the arguments,
 * resolves the range, counts its months and builds the adapter, which is filled with every month
 * at once. Each day tap goes through isDateSelectable. In single mode the tap posts and finishes
 * at once; otherwise handleDaySelected stores the first tap as start and posts on the second.
 */
package com.wellebex.bridge.activity

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.Toolbar

import com.wellebex.base.activity.YtBindingBaseActivity
import com.wellebex.base.annotation.InjectView
import com.wellebex.base.util.ToastHelper
import com.wellebex.bridge.R
import com.wellebex.bridge.databinding.HsCalendarActivityMoreSelectBinding
import com.wellebex.bridge.event.DateRangeTabArgs
import com.wellebex.bridge.response.operation.TreatmentDateDayRes
import com.wellebex.bridge.response.operation.TreatmentDateMonthRes
import com.wellebex.bridge.view.MoreSelectCalendarViewHolder
import com.wellebex.core.util.DateFields
import com.wellebex.refreshloadview.PagedRecyclerViewAdapter
import com.wellebex.refreshloadview.RecyclerViewHolderBase
import com.wellebex.router.HsAutowired
import com.wellebex.router.RouterFacade

import de.greenrobot.event.EventBus

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class MoreSelectCalendarActivity : YtBindingBaseActivity<HsCalendarActivityMoreSelectBinding>() {

    /**
     * 起始日期
     */
    @HsAutowired(name = "surgeryStartDate")
    private var startDate: String? = null

    /**
     * 截止日期
     */
    @HsAutowired(name = "surgeryEndDate")
    private var endDate: String? = null

    /**
     * 是否是Flutter调用
     */
    @HsAutowired
    private var isFromFlutter: Boolean = false

    /**
     * 标题文案
     */
    @HsAutowired
    private var title: String? = null

    /**
     * 已选择的起始日期
     */
    private var selectedStart: String? = null

    /**
     * 已选择的结束日期
     */
    private var selectedEnd: String? = null

    private var adapter: PagedRecyclerViewAdapter<TreatmentDateMonthRes>? = null
    /**
     * initEvents always reassigns this, from startDate or from 365 days back, so this initial
     * value is never used once the page is set up.
     */
    private var startCalendar: DateFields = DateFields.parse("2010-01-01")
    /**
     * Kept as the range end when no surgeryEndDate argument is given, so the default range ends
     * today.
     */
    private var endCalendar: DateFields = DateFields.ofMillis(System.currentTimeMillis())
    /**
     * computeMonthCount only adds to this, so it must run exactly once per page.
     */
    private var monthCount: Int = 0

    /**
     * 区分是哪个搜索tab，dateRangeArgs
     */
    @HsAutowired(name = "tabKey")
    private var tabKey: String = ""

    /**
     * titleBar
     */
    @InjectView
    private var wellebexToolBar: Toolbar? = null

    /**
     * 是否是预约时间的选择，为true时，从今天起展示之后一年的日期，今天及之前不可选
     */
    @HsAutowired
    private var isCurrentAfter: Boolean? = false

    /**
     * 是否只能选择一天 默认多选
     */
    @HsAutowired(name = "calendarSingle")
    private var calendarSingle: Boolean? = isCurrentAfter

    /**
     * 设置需要滑动到的位置
     */
    @HsAutowired(name = "position")
    private var scrollPosition: Int? = null

    override fun getLayoutId(): Int {
        return R.layout.hs_calendar_activity_more_select
    }

    override fun initEvents() {
        // Must run first, because every HsAutowired field read below is filled from the intent
        // extras here.
        RouterFacade.injectWithBundle(this, intent.extras)
        setupToolbarBack(wellebexToolBar)
        if (!TextUtils.isEmpty(title)) {
            setTitleText(title!!)
        }
        // Without a start argument the range starts 365 days before today. The date is formatted
        // to yyyy-MM-dd and parsed again, so only the date part is kept.
        startCalendar = if (startDate != null) DateFields.parse(startDate!!) else {
            val calendar = Calendar.getInstance()
            val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            calendar.add(Calendar.DAY_OF_MONTH, -365)
            val formatDate = sdf.format(calendar.time)
            DateFields.parse(formatDate)
        }
        if (endDate != null) {
            endCalendar = DateFields.parse(endDate!!)
        }
        //如果是预约时间的选择，修改时间，使其能够展示当前时间及之后一年的时间
        if (isCurrentAfter == true) {
            // Reservation mode ignores any passed dates: the range runs from today to the same
            // month and day one year later.
            startCalendar = DateFields.ofMillis(System.currentTimeMillis())
            endCalendar = DateFields.of(startCalendar.year() + 1, startCalendar.month(), startCalendar.dayOfMonth())
        }
        // Must come before initAdapter, which passes monthCount to the adapter constructor.
        computeMonthCount()
        initAdapter()
    }

    /**
     * Counts calendar months inclusive of both ends. For example, a start in November and an end
     * in February of the next year gives 2 + 2 = 4. An end earlier than the start gives 0.
     */
    private fun computeMonthCount() {
        val startYear = startCalendar.year()
        val startMonth = startCalendar.month()
        val endYear = endCalendar.year()
        val endMonth = endCalendar.month()

        var y = startYear
        while (y <= endYear) {
            val ys = if (y == startYear) startMonth else 1
            val ye = if (y == endYear) endMonth else 12
            for (m in ys..ye) monthCount++
            y++
        }
    }

    private fun initAdapter() {
        if (adapter == null) {
            adapter = object : PagedRecyclerViewAdapter<TreatmentDateMonthRes>(monthCount) {
                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewHolderBase<TreatmentDateMonthRes> {
                    return MoreSelectCalendarViewHolder(parent, object : MoreSelectCalendarViewHolder.DayClickListener {
                        override fun onDayClick(view: View, day: TreatmentDateDayRes, canListener: MoreSelectCalendarViewHolder.SelectCallback) {
                            // A rejected day is reported back to the view holder as false, and no
                            // selection state changes.
                            if (!isDateSelectable(day)) {
                                canListener.onResult(false, "")
                                return
                            }
                            // Single mode sends the same date as both start and end, then closes
                            // the page without going through handleDaySelected.
                            if (calendarSingle == true) {
                                canListener.onResult(true, "")
                                // Month is padded by value, but dayOfMonth is a string and is
                                // padded by length: month 3 and day "7" give "03" and "07".
                                val month = if ((day.month ?: 1) < 10) "0${day.month}" else day.month.toString()
                                val dayOfMonth = if ((day.dayOfMonth?.length ?: 1) < 2) "0${day.dayOfMonth}" else day.dayOfMonth.toString()
                                selectedStart = "${day.year}-$month-$dayOfMonth"
                                // 创建日期范围参数并发送事件
                                val dateRangeArgs = DateRangeTabArgs(
                                    selectedStart,
                                    selectedStart,
                                    tabKey
                                )
                                EventBus.getDefault().post(dateRangeArgs)
                                finish()
                                return
                            }
                            // The label is chosen before handleDaySelected stores the tap, so the
                            // first tap is labelled as the start and the second as the end.
                            canListener.onResult(true, if (selectedStart == null) "开始时间" else "结束时间")
                            handleDaySelected(day)
                        }
                    })
                }
            }
        }

        binding.swipeRefreshLoadView.setAdapter(adapter)
        loadMonths(startCalendar, endCalendar)
        if (scrollPosition != null) {
            binding.swipeRefreshLoadView.recyclerView?.scrollToPosition(scrollPosition ?: 0)
        }
    }

    /**
     * Builds every month in the range in memory, marking each day "Y" or "N" in canReserve, and
     * inserts them all in one call, so no further paging happens.
     */
    private fun loadMonths(startCal: DateFields, endCal: DateFields) {
        val startYear = startCal.year()
        val startMonth = startCal.month()
        val startDay = startCal.dayOfMonth()

        val endYear = endCal.year()
        val endMonth = endCal.month()
        val endDay = endCal.dayOfMonth()

        val monthList = ArrayList<TreatmentDateMonthRes>()
        for (y in startYear..endYear) {
            val ys = if (y == startYear) startMonth else 1
            val ye = if (y == endYear) endMonth else 12
            for (m in ys..ye) {
                val dayList = ArrayList<TreatmentDateDayRes>()
                val daysInMonth = DateFields.of(y, m, 1).maxDayOfMonth()
                for (d in 1..daysInMonth) {
                    // Reservation mode: days after today are "Y", and today and every earlier day
                    // are "N".
                    if (isCurrentAfter == true) {
                        //预约时间：今天及之前不可选
                        val day = if ((y > startYear) ||
                            (y <= startYear && m > startMonth) ||
                            (y == startYear && m == startMonth && d > startDay)
                        ) {
                            // In the last month, one year ahead, only days up to the day after
                            // today's day number stay "Y". For example, if today is the 10th, days
                            // 1 to 11 are "Y" and the 12th onward are "N".
                            if (y - startYear == 1 && m == startMonth && d > startDay + 1) {
                                //一年后同月中晚于当天次日的日期不可选
                                TreatmentDateDayRes(
                                    year = y,
                                    month = m,
                                    dayOfMonth = d.toString(),
                                    canReserve = "N"
                                )
                            } else {
                                TreatmentDateDayRes(
                                    year = y,
                                    month = m,
                                    dayOfMonth = d.toString(),
                                    canReserve = "Y"
                                )
                            }
                        } else {
                            TreatmentDateDayRes(
                                year = y,
                                month = m,
                                dayOfMonth = d.toString(),
                                canReserve = "N"
                            )
                        }
                        dayList.add(day)
                    } else {
                        //筛选时间点击状态的展示
                        val day = if ((y == startYear && m == startMonth && d < startDay) ||
                            (y == endYear && m == endMonth && d > endDay)
                        ) {
                            // Filter mode greys out only the days before the start day in the
                            // first month and after the end day in the last month; all days in
                            // between are "Y".
                            TreatmentDateDayRes(
                                year = y,
                                month = m,
                                dayOfMonth = d.toString(),
                                canReserve = "N"
                            )
                        } else {
                            TreatmentDateDayRes(
                                year = y,
                                month = m,
                                dayOfMonth = d.toString(),
                                canReserve = "Y"
                            )
                        }
                        dayList.add(day)
                    }
                }
                monthList.add(TreatmentDateMonthRes(y, m, dayList))
            }
        }

        runOnUiThread {
            adapter?.insertItems(monthList, monthCount, true)
            // Reservation mode opens at the first month, which is today; filter mode opens at the
            // last month, the one holding the range end.
            if (isCurrentAfter == true) {
                binding.swipeRefreshLoadView.recyclerView.scrollToPosition(0)
            } else {
                binding.swipeRefreshLoadView.recyclerView.scrollToPosition(monthList.size - 1)
            }
            binding.swipeRefreshLoadView.resetLoadState()
            // Pull-to-refresh is turned off because all months are already built locally.
            binding.swipeRefreshLoadView.setOnRefreshListener(null)
            binding.swipeRefreshLoadView.isEnabled = false
        }
    }

    /**
     * With no start chosen yet, any day passes. Once both start and end are set, every tap is
     * refused. A day earlier than the start is refused with a toast, and a tap on the start day
     * itself passes, giving a one-day range.
     */
    private fun isDateSelectable(day: TreatmentDateDayRes): Boolean {
        val start = selectedStart ?: return true
        if (selectedEnd != null) return false

        val isBeforeStart = DateFields.ofYearMonthDay(
            day.year.toString(), day.month.toString(), day.dayOfMonth
        ).epochSeconds() - DateFields.parse(start).epochSeconds()
        if (isBeforeStart < 0) {
            ToastHelper.showToast("结束时间不能小于开始时间")
            return false
        }
        if (isCurrentAfter == true) {
            return true
        }
        // Same difference in seconds as isBeforeStart, already known to be zero or more here.
        val span =
            DateFields.ofYearMonthDay(day.year.toString(), day.month.toString(), day.dayOfMonth).epochSeconds() -
                    DateFields.parse(start).epochSeconds()
        // The 90-day limit applies only when no position argument was passed; 90 days is 7,776,000
        // seconds. A tap 91 days after the start gives 7,862,400 and is refused.
        if (scrollPosition == null && span > 90 * 24 * 60 * 60) {
            ToastHelper.showToast("筛选时间请选择3个月内")
            return false
        }
        return true
    }

    /**
     * Dates are stored as zero-padded yyyy-MM-dd strings, the same form that isDateSelectable
     * parses back. A third call matches neither branch and changes nothing.
     */
    private fun handleDaySelected(day: TreatmentDateDayRes) {
        val month = if ((day.month ?: 1) < 10) "0${day.month}" else day.month.toString()
        val dayOfMonth = if ((day.dayOfMonth?.length ?: 1) < 2) "0${day.dayOfMonth}" else day.dayOfMonth.toString()
        when {
            selectedStart == null -> selectedStart = "${day.year}-$month-$dayOfMonth"
            selectedEnd == null -> {
                selectedEnd = "${day.year}-$month-$dayOfMonth"

                // 创建日期范围参数并发送事件
                val dateRangeArgs = DateRangeTabArgs(
                    selectedStart,
                    selectedEnd,
                    tabKey
                )
                // Posting happens before finish, so subscribers get the range while this page is
                // closing.
                EventBus.getDefault().post(dateRangeArgs)
                finish()
            }
        }
    }

    override fun onDestroy() {
        binding.swipeRefreshLoadView.removeCallbacks(null)
        super.onDestroy()
    }

    override fun onBindingReady() {}
    override fun createBinding(contentView: View): HsCalendarActivityMoreSelectBinding {
        return HsCalendarActivityMoreSelectBinding.bind(contentView)
    }

}
