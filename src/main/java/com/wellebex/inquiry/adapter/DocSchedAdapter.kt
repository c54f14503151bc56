/*
 * Binds each OnlineSchlistRes schedule entry to a list row showing its date, weekday and day
 * period, its department, its fee and a register button. The button's label, colours and
 * clickability come from two checks: whether serviceTime is later than the entry's schDate plus
 * endTime, and whether resNo is null or positive. A non-empty stateShown replaces the built-in
 * label but keeps the same colour rules. Tapping the button hands the entry to
 * listener.onRegBtnClick.
 */
package com.wellebex.inquiry.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import callbacks.RegBtnListener
import com.wellebex.bridge.utils.DataMaskUtil
import com.wellebex.bridge.utils.DateUtil
import com.wellebex.core.util.StringUtils2
import com.wellebex.inquiry.R
import com.wellebex.inquiry.util.DayPeriodUtil
import com.wellebex.systemset.netbiz.response.inquiry.OnlineSchlistRes
import java.text.DecimalFormat

/**
 * serviceTime is the current time used to decide which schedules are over; it must be parseable by
 * DateUtil.parseTime, because getView dereferences the result with !!.
 */
class DocSchedAdapter(var context: Context, var schDatas: List<OnlineSchlistRes>, var serviceTime: String, var dayType: String?, var weekType: String?, var listener: RegBtnListener) : BaseAdapter() {
    override fun getCount(): Int {
        return schDatas.size
    }

    override fun getItem(position: Int): OnlineSchlistRes {
        return schDatas[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }


    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // A new row is inflated on every call and the convertView parameter is shadowed, so each
        // row is built from scratch and every branch below sets text, colour, background and
        // clickability itself.
        val convertView = View.inflate(context, R.layout.wellebex_inquiry_activity_docsches_listitem, null)
        val docNameTxt = convertView.findViewById(R.id.docNameTxt) as TextView
        val deptNameTxt = convertView.findViewById(R.id.deptNameTxt) as TextView
        val regBtn = convertView.findViewById(R.id.regBtn) as TextView
        val feeTxt = convertView.findViewById(R.id.feeTxt) as TextView
        val layout = convertView.findViewById(R.id.docinfoLayout) as RelativeLayout

        val schVO = getItem(position)

        // An empty schDate shows as an empty string, while the weekday is still computed from the
        // raw schDate.
        val schDate = if (StringUtils2.isEmpty(schVO.schDate)) "" else schVO.schDate
        val weekDay = DataMaskUtil.getWeekName(schVO.schDate)
        val dayPeriod = DayPeriodUtil.getDayPeriodName(schVO.dayType)
        docNameTxt.text = "$schDate  $weekDay  $dayPeriod"

        val parDeptName = schVO.parDeptName
        val deptName = schVO.deptName
        if (StringUtils2.isEmpty(parDeptName)) {
            deptNameTxt.text = deptName
        } else {
            deptNameTxt.text = "$parDeptName  $deptName"
        }

        // The listener is attached before the clickable flags below are set; setOnClickListener
        // makes a view clickable, so attaching it afterwards would re-enable a disabled button.
        regBtn.setOnClickListener { listener.onRegBtnClick(schVO) }

        // Negative fees display as zero; otherwise the pattern prints two decimals after a literal
        // ¥, e.g. "12.5" becomes "¥ 12.50" and "-3" becomes "¥ 0.00".
        if(schVO.regFee.toDouble() < 0){
            feeTxt.text = "¥ 0.00"
        }else{
            val dec = DecimalFormat("¥ 0.00")
            feeTxt.text = "${dec.format(schVO.regFee.toDouble())}"
        }
        val curDateTime = DateUtil.parseTime(serviceTime)!!
        // The schedule counts as over only when the current time is strictly after its end; at
        // exactly endTime the entry is still open.
        val isSchOver = curDateTime.toLong() - DateUtil.parseTime(schVO.schDate + " " + schVO.endTime)!!.toLong() > 0
        val resNo = schVO.resNo
        // When stateShown is present it is used verbatim as the button label, and only the colours
        // and clickability are chosen here.
        if (!StringUtils2.isEmpty(schVO.stateShown)) {
            regBtn.text = schVO.stateShown
            if (isSchOver) {
                regBtn.setTextColor(ContextCompat.getColor(context, R.color.wellebex_inquiry_online_schlist_btn))
                regBtn.setBackgroundResource(R.drawable.wellebex_common_docsches_btn_lightgrey)
                regBtn.isClickable = false
            } else {
                if (resNo == null || resNo.toInt() > 0) {
                    regBtn.setTextColor(ContextCompat.getColor(context, R.color.wellebex_app_color_100_white))
                    regBtn.setBackgroundResource(R.drawable.wellebex_common_docsches_btn_secondary)
                    regBtn.isClickable = true
                } else {
                    regBtn.setTextColor(ContextCompat.getColor(context, R.color.wellebex_inquiry_online_schlist_btn))
                    regBtn.setBackgroundResource(R.drawable.wellebex_common_docsches_btn_lightgrey)
                    regBtn.isClickable = false
                }
            }
        } else {
            if (isSchOver) {
                regBtn.text = context.resources.getString(R.string.wellebex_inquiry_schinfo_finish)
                regBtn.setTextColor(ContextCompat.getColor(context, R.color.wellebex_inquiry_online_schlist_btn))
                regBtn.setBackgroundResource(R.drawable.wellebex_common_docsches_btn_lightgrey)
                regBtn.isClickable = false
            } else {
                if (resNo == null || resNo.toInt() > 0) {
                    regBtn.text = context.resources.getString(R.string.wellebex_inquiry_schinfo_canreg)
                    regBtn.setTextColor(ContextCompat.getColor(context, R.color.wellebex_app_color_100_white))
                    regBtn.setBackgroundResource(R.drawable.wellebex_common_docsches_btn_secondary)
                    regBtn.isClickable = true
                } else {
                    // Here resNo is known to be non-null and at most zero, so zero gives the
                    // cannot-register label and any negative value gives the stopped label, e.g.
                    // resNo -1 shows wellebex_inquiry_schinfo_stop.
                    if (schVO.resNo != null && schVO.resNo == 0) {
                        regBtn.text = context.resources.getString(R.string.wellebex_inquiry_schinfo_cannotreg)
                    } else {
                        regBtn.text = context.resources.getString(R.string.wellebex_inquiry_schinfo_stop)
                    }
                    regBtn.setTextColor(ContextCompat.getColor(context, R.color.wellebex_inquiry_online_schlist_btn))
                    regBtn.setBackgroundResource(R.drawable.wellebex_common_docsches_btn_lightgrey)
                    regBtn.isClickable = false
                }
            }
        }
        // Highlight the schedule matching the selected week and day period
        if (!StringUtils2.isEmpty(weekType) && !StringUtils2.isEmpty(dayType) && weekType == schVO.weekType && dayType?.toInt() == schVO.dayType) {
            // The highlight needs both weekType and dayType non-empty; dayType is converted to an
            // Int to match schVO.dayType, so "2" matches dayType 2.
            layout.setBackgroundResource(R.color.hs_inquiry_docbacgcolor)
        } else {
            // Without a highlight the background follows the button's availability rule: white
            // when resNo is null or positive, hs_inquiry_docsches_bg otherwise, whether or not the
            // schedule is over.
            if (resNo == null || resNo.toInt() > 0) {
                layout.setBackgroundResource(R.color.wellebex_app_color_100_white)
            } else {
                layout.setBackgroundResource(R.color.hs_inquiry_docsches_bg)
            }
        }
        return convertView
    }
}
