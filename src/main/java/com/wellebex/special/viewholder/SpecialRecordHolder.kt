/*
 * Binds one VipClinicItemInfo to a list row. Names, state and creation time go straight into text
 * views, and the state decides what the two date lines show.
 */
package com.wellebex.special.viewholder

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.wellebex.base.annotation.InjectView
import com.wellebex.bridge.utils.ViewInjector
import com.wellebex.refreshloadview.RecyclerViewHolderBase
import com.wellebex.special.R
import com.wellebex.systemset.netbiz.response.special.VipClinicItemInfo

class SpecialRecordHolder(viewGroup: ViewGroup) :
    RecyclerViewHolderBase<VipClinicItemInfo>(viewGroup, R.layout.hs_item_special_record) {
    @InjectView
    private var nameTV: TextView? = null
    @InjectView
    private var phoneTV: TextView? = null
    @InjectView
    private var statusTV: TextView? = null
    @InjectView
    private var dateOneTV: TextView? = null
    @InjectView
    private var dateTwoTV: TextView? = null
    @InjectView
    private var dateTV: TextView? = null

    init {
        ViewInjector.inject(this, RecyclerViewHolderBase::class.java, itemView)
    }

    override fun bindData(data: VipClinicItemInfo?, position: Int) {
        super.bindData(data, position)
        if (null == data) {
            return
        }
        nameTV?.text = data.docName
        phoneTV?.text = data.DeptName
        statusTV?.text = data.state

        // A state equal to 已处理 puts the remark on the first line and hides the second. Any other
        // state, null included, shows both expected dates with their time ranges. dateTwoTV still
        // gets its text when it is hidden.
        dateOneTV?.text =
            if (data.state == "已处理") "处理意见：${data.remark}" else "期望日期一：${data.apptDate} ${data.apptTimeRange}"
        dateTwoTV?.visibility = if (data.state == "已处理") View.GONE else View.VISIBLE
        dateTwoTV?.text =
            "期望日期二：${data.bftApptDate} ${data.bftApptTimeRange}"
        dateTV?.text = data.accessCreateTime


    }
}
