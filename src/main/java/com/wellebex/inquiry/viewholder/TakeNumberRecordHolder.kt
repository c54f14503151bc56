/*
 * Binds one take-number record to four text views in a recycler list; the views are injected once
 * in init, before any bindData call.
 */
package com.wellebex.inquiry.viewholder

import android.view.ViewGroup
import android.widget.TextView
import com.wellebex.base.annotation.InjectView
import com.wellebex.bridge.utils.ViewInjector
import com.wellebex.inquiry.R
import com.wellebex.refreshloadview.RecyclerViewHolderBase
import com.wellebex.systemset.netbiz.response.inquiry.OltTakeNumberRecordRes

/**
 * 取号记录列表holder
 */
class TakeNumberRecordHolder(viewGroup: ViewGroup) : RecyclerViewHolderBase<OltTakeNumberRecordRes>(viewGroup, R.layout.hs_inquiry_item_take_number_record) {

    @InjectView
    private var patNameTV: TextView? = null

    @InjectView
    private var deptTV: TextView? = null

    @InjectView
    private var feeTV: TextView? = null

    @InjectView
    private var dateTV: TextView? = null

    init {
        ViewInjector.inject(this, RecyclerViewHolderBase::class.java, itemView)
    }

    override fun bindData(res: OltTakeNumberRecordRes?, position: Int) {
        super.bindData(res, position)
        patNameTV?.text = res?.patName
        val serviceName = res?.serviceName
        // A null or empty service name drops the "-service" part, e.g. dept A, service S, doctor D
        // gives "A-S  D", otherwise "A  D".
        if (serviceName == null || serviceName.isEmpty()) {
            deptTV?.text = res?.deptName + "  " + res?.docName
        } else {
            deptTV?.text = res?.deptName + "-" + res?.serviceName + "  " + res?.docName
        }
        // Fee and date are shown as prefixed plain text; the date line joins admitRange and
        // sessionName with a space.
        feeTV?.text = "¥ " + res?.regFee
        dateTV?.text = "就诊日期： " + res?.admitRange + " " + res?.sessionName
    }
}
