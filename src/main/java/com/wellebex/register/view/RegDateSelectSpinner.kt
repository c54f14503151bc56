/*
 * Shows a horizontal strip of selectable dates for registration. loadDates turns a start date and
 * day count into dateList, with a leading "全部\n号源" entry, by calling fillMonthDates once per
 * calendar month; each day's label and slot flag come from schDateMap, and refreshAdapter then
 * makes the list visible. DateViewHolder builds each view at a fixed size derived from the screen
 * width, and DateDecoration spaces the views. Taps go to onClick, which records selectedPosition,
 * scrolls toward the tapped item, calls the listener with a yyyy-MM-dd string and rebinds so the
 * selected look moves.
 */
package com.wellebex.register.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.graphics.Typeface
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.wellebex.base.util.DensityConverter
import com.wellebex.base.util.PreferenceUtils
import com.wellebex.core.app.AppManager
import com.wellebex.homepage.utils.ScreenUtils
import com.wellebex.register.R
import com.wellebex.register.databinding.HsItemRegDateSelectorBinding
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.HashMap

/*
*
*   选择日期组件
*
*/

class RegDateSelectSpinner : RecyclerView, View.OnClickListener {

    /**
     * Index into dateList that is drawn with the selected look; it starts at 0, which after
     * loadDates is the leading "全部\n号源" entry.
     */
    private var selectedPosition: Int = 0
    private var adapter: RecyclerView.Adapter<DateViewHolder>? = null
    /**
     * Receives the tapped day as a yyyy-MM-dd string plus its DateInfo; if it is unset, taps only
     * change the selection.
     */
    private var itemClickListener: ((String, DateInfo) -> Unit)? = null
    private var spacing: Int = AppManager.getInstance().application.resources.getDimensionPixelSize(R.dimen.wellebex_dimen_middle_spacing)
    private val halfScreenWidth = ScreenUtils.getScreenShortSide() / 2
    /**
     * Fits four and a half items across: screen width less six spacings, divided by 4.5; e.g. 1080
     * px wide with 30 px spacing gives (1080-180)/4.5 = 200 px wide and 220 px high.
     */
    private var itemWidth: Int = ((DensityConverter.getScreenWidth().toFloat() - spacing * 6) / 4.5F).toInt()
    private var itemHeight: Int = (itemWidth * 1.1).toInt()
    /**
     * Shared by loadDates, fillMonthDates and the adapter; it is changed in place, so the adapter
     * always reads the current contents.
     */
    private val dateList = ArrayList<DateInfo>()

    constructor(context: Context) : super(context) {
        setupLayout()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setupLayout()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        setupLayout()
    }

    private fun setupLayout() {

        val versionType = PreferenceUtils.getString("versionType")
        // The "caring" version shows three and a half larger items instead; with the numbers
        // above, 900/3.5 gives 257 px wide.
        if (versionType != null && "caring" == versionType) {
            itemWidth = ((DensityConverter.getScreenWidth().toFloat() - spacing * 6) / 3.5F).toInt()
            itemHeight = (itemWidth * 1.1).toInt()

        }
        setLayoutManager(LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false))
        addItemDecoration(DateDecoration())
    }

    /**
     * Appends one DateInfo per day, from md up to the smaller of maxDay and the month's last day,
     * for the month of the parsed date. A maxDay of 32 means through month end, and an unparsable
     * date falls back to the current month.
     */
    private fun fillMonthDates(date: String, md: Int, maxDay: Int, schDateMap: HashMap<String, String>) {

        var start = md

        // Callers pass a "yyyy年M月dd日" string, which parseDate only matches on its third pattern.
        val da = parseDate(date) ?: Date()

        val calendar: Calendar = Calendar.getInstance()
        calendar.clear()
        calendar.time = da
        var max = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
        if (maxDay < max) {
            max = maxDay
        }
        val y = calendar.get(Calendar.YEAR)
        val m = calendar.get(Calendar.MONTH) + 1
        // Weekday of the parsed date, whose day equals md, so it lines up with the first loop
        // pass; Calendar numbers Sunday as 1.
        var week = calendar.get(Calendar.DAY_OF_WEEK)

        // If md exceeds max, the range is empty and nothing is added.
        for (d in start..max) {

            val weekName = getWeekName(week)
            val md = padTwoDigits(m) + "." + padTwoDigits(d)
            val resNo: String

            // Looks up the day under a yyyy-MM-dd key; a missing or empty value gives "无号".
            if (!TextUtils.isEmpty(schDateMap[StringBuffer()
                            .append(y)
                            .append("-")
                            .append(padTwoDigits(m))
                            .append("-")
                            .append(padTwoDigits(d)).toString()])) {
                resNo = schDateMap[StringBuffer()
                        .append(y)
                        .append("-")
                        .append(padTwoDigits(m))
                        .append("-")
                        .append(padTwoDigits(d)).toString()] ?: "无号"
            } else {
                resNo = "无号"
            }
            dateList.add(DateInfo(y, m, d, weekName, md, "${weekName}\n${md}", resNo))
            // Advances the weekday, wrapping Saturday (7) back to Sunday (1).
            week++
            if (week > 7) {
                week = 1
            }
        }
    }

    /**
     * Zero-pads single digits: 5 gives "05" and 12 gives "12".
     */
    private fun padTwoDigits(a: Int): String = if (a <= 9) "0$a" else "$a"

    /**
     * Builds and attaches the adapter on the first load; later loads only notify it, since
     * dateList stays the same list object.
     */
    private fun refreshAdapter() {
        if (adapter == null) {
            adapter = object : RecyclerView.Adapter<DateViewHolder>() {
                override fun onBindViewHolder(holder: DateViewHolder, position: Int) {
                    holder.bind(dateList[position], position)
                }

                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DateViewHolder {
                    // Creates a fresh holder on each call; parent is not used, so sizing comes
                    // from DateViewHolder's own layout params.
                    return DateViewHolder(context)
                }

                override fun getItemCount(): Int {
                    return dateList.size
                }
            }
            setAdapter(adapter)
        } else {
            adapter?.notifyDataSetChanged()
        }

    }

    /**
     * Scrolls by the view's x less halfScreenWidth: an item at x = 600 with a half width of 540
     * scrolls 60 px forward, and a null view scrolls by -halfScreenWidth.
     */
    private fun scrollToView(view: View?) {
        val x = view?.let { it.x.toInt() } ?: 0
        smoothScrollBy(x - halfScreenWidth, 0)
    }

    /**
     * Tries four patterns in turn and returns the first success; if all of them fail, it prints
     * the first error and returns null, which callers replace with the current date.
     */
    private fun parseDate(str: String?): Date? {
        return try {
            parseDateWithFormat(str, "yyyy-MM-dd HH:mm")
        } catch (e: Exception) {
            try {
                parseDateWithFormat(str, "yyyy-MM-dd")
            } catch (e1: Throwable) {
                try {
                    parseDateWithFormat(str, "yyyy年MM月dd日")
                } catch (e2: Throwable) {
                    try {
                        parseDateWithFormat(str, "yyyy年MM月")
                    } catch (e3: Throwable) {
                        e.printStackTrace()
                        null
                    }
                }
            }

        }
    }

    @SuppressLint("SimpleDateFormat")
    @Throws(ParseException::class)
    private fun parseDateWithFormat(str: String?, format: String): Date? {
        // Uses a new formatter on each call; failures surface as exceptions, which parseDate
        // catches.
        return SimpleDateFormat(format).parse(str)
    }

    fun getItemClickListener(): ((String, DateInfo) -> Unit)? {
        return itemClickListener
    }

    /**
     * Only moves the highlight; it neither scrolls nor calls the listener.
     */
    fun setSelectedPosition(selectedPosition: Int) {
        this.selectedPosition = selectedPosition
        getAdapter()?.notifyDataSetChanged()
    }

    /**
     * Rebuilds dateList for days days, starting at startDateStr, or at the next day when
     * todayAvailable is false, with the all-dates entry first. selectedPosition is left unchanged.
     */
    fun loadDates(startDateStr: String?, days: Int, todayAvailable: Boolean, schDateMap: HashMap<String, String>) {
        val calendar = Calendar.getInstance()
        calendar.clear()
        val start = parseDate(startDateStr) ?: Date()
        calendar.time = start
        if (!todayAvailable) {
            calendar.add(Calendar.DAY_OF_MONTH, 1)
        }
        val startM = calendar.get(Calendar.MONTH) + 1
        val startY = calendar.get(Calendar.YEAR)
        val startD = calendar.get(Calendar.DAY_OF_MONTH)

        // Moves to the last day of the inclusive range: e.g. a start of 30 Jan with days 7 adds 6
        // and reaches 5 Feb.
        calendar.add(Calendar.DAY_OF_MONTH, if (days == 0) 0 else if (days < 0) days + 1 else days - 1)
        val endM = calendar.get(Calendar.MONTH) + 1
        val endY = calendar.get(Calendar.YEAR)
        val endD = calendar.get(Calendar.DAY_OF_MONTH)

        dateList.clear()

        // Placeholder at position 0 with -1 date fields and an empty flag, so its flag view is
        // hidden.
        var info = DateInfo(-1, -1, -1, "", "", "全部\n号源", "")

        dateList.add(info)

        // An end month below the start month is taken as a year boundary: 28 Dec with 7 days fills
        // 28-31 Dec of startY, then 1-3 Jan of endY.
        if (endM - startM < 0) {
            // the range crosses into the next year
            for (m in startM..12) {
                val startXx = if (m == startM) startD else 1
                fillMonthDates(String.format("%s年%s月%02d日", startY, m, startXx), startXx, 32, schDateMap)
            }
            for (m in 1..endM) {
                // Here startXx is the upper bound: only the end month is cut at endD, and earlier
                // months of the new year run to month end.
                val startXx = if (m == endM) endD else 32
                fillMonthDates(String.format("%s年%s月%02d日", endY, m, 1), 1, startXx, schDateMap)
            }
        } else {
            // In the same-year case, 30 Jan with 7 days fills 30-31 Jan and then 1-5 Feb, giving
            // eight entries including the placeholder.
            for (m in startM..endM) {
                val startXx = if (m == startM) startD else 1
                val endXx = if (m == endM) endD else 32
                fillMonthDates(String.format("%s年%s月%02d日", startY, m, startXx), startXx, endXx, schDateMap)
            }
        }
        refreshAdapter()
    }

    fun setItemClickListener(itemClickListener: ((String, DateInfo) -> Unit)?) {
        this.itemClickListener = itemClickListener
    }

    override fun onClick(v: View?) {
        // A disabled spinner ignores taps entirely.
        if (!isEnabled) {
            return
        }
        // The position comes from the tag that bind sets; a missing tag falls back to 0.
        val position = v?.tag as? Int ?: 0
        // Tapping the item that is already selected does nothing, so the listener is not called
        // again for it.
        if (selectedPosition == position) {
            return
        }
        selectedPosition = position
        scrollToView(v)
        val date = dateList[selectedPosition]
        // For the placeholder entry the -1 fields give "-1-0-1-0-1", since padTwoDigits(-1) yields
        // "0-1".
        val dateString = "${date.year}-${padTwoDigits(date.month)}-${padTwoDigits(date.date)}"
        itemClickListener?.run { invoke(dateString, date) }
        // Rebinds all items, so the old selection loses the selected style and the new one gains
        // it.
        getAdapter()?.notifyDataSetChanged()
    }

    /**
     * Maps Calendar DAY_OF_WEEK values, from Sunday = 1 to Saturday = 7; any other value gives an
     * empty name.
     */
    private fun getWeekName(week: Int) = when (week) {
        1 -> "周日"
        2 -> "周一"
        3 -> "周二"
        4 -> "周三"
        5 -> "周四"
        6 -> "周五"
        7 -> "周六"
        else -> ""
    }

    /**
     * Inflated without a parent, so init sets fixed itemWidth by itemHeight layout params.
     */
    inner class DateViewHolder(context: Context) : ViewHolder(LayoutInflater.from(context).inflate(R.layout.hs_item_reg_date_selector, null)) {
        private val binding = HsItemRegDateSelectorBinding.bind(itemView)

        init {
            itemView.setMinimumWidth(itemWidth)
            itemView.setMinimumHeight(itemHeight)
            itemView.layoutParams = LayoutParams(itemWidth, itemHeight)
            // Every item sends its clicks to the spinner's onClick.
            itemView.setOnClickListener(this@RegDateSelectSpinner)
        }

        fun bind(date: DateInfo, position: Int) {
            // Stores the position for onClick; rebinding keeps it current as holders are recycled.
            itemView.tag = position

            // Hides the flag line when there is no flag, as for the placeholder.
            if (TextUtils.isEmpty(date.resNoFlag)) {
                binding.tvResNoFlag.visibility = View.GONE
            } else {
                binding.tvResNoFlag.visibility = View.VISIBLE
            }

            // Both branches set the text and colour, since a recycled holder may still carry the
            // other state.
            if (position == selectedPosition) {
                binding.tvShowText.text = date.showText
                binding.tvShowText.setTextColor(Color.WHITE)
                binding.tvResNoFlag.text = date.resNoFlag
                binding.tvResNoFlag.setTextColor(Color.WHITE)
                itemView.setBackgroundResource(R.drawable.hs_selector_reg_date_selected)
            } else {
                binding.tvShowText.setTextColor(ContextCompat.getColor(itemView.context, R.color.wellebex_app_color_primary))
                binding.tvShowText.text = date.showText
                itemView.setBackgroundResource(R.drawable.hs_selector_reg_date_default)
                binding.tvResNoFlag.text = date.resNoFlag

                // Uses grey normal text for "无号", primary normal for "已挂满" and primary bold for
                // "有号"; any other value keeps the previous typeface and colour.
                if (!TextUtils.isEmpty(date.resNoFlag)) {
                    if (date.resNoFlag == "无号") {
                        binding.tvResNoFlag.setTypeface(null, Typeface.NORMAL)
                        binding.tvResNoFlag.setTextColor(ContextCompat.getColor(itemView.context, R.color.wellebex_app_color_54_black))
                    } else if (date.resNoFlag == "已挂满") {
                        binding.tvResNoFlag.setTypeface(null, Typeface.NORMAL)
                        binding.tvResNoFlag.setTextColor(ContextCompat.getColor(itemView.context, R.color.wellebex_app_color_primary))
                    } else if (date.resNoFlag == "有号") {
                        binding.tvResNoFlag.setTextColor(ContextCompat.getColor(itemView.context, R.color.wellebex_app_color_primary))
                        binding.tvResNoFlag.setTypeface(null, Typeface.BOLD)
                    }

                }
            }

        }
    }

    /**
     * Puts spacing to the left of each item and to the right of the last one, so every gap,
     * including both ends, is one spacing wide.
     */
    inner class DateDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: State) {
            super.getItemOffsets(outRect, view, parent, state)
            val currentPosition = parent.getChildAdapterPosition(view)
            outRect.left = spacing
            // With no adapter this is -1, which matches no position.
            val lastPosition = (parent?.adapter?.itemCount ?: 0) - 1
            outRect.right = if (currentPosition == lastPosition) spacing else 0
        }
    }
}
