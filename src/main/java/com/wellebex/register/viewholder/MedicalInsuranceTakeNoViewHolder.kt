/*
 * Binds one MedicalChangeRegisterRes to a list row. It fills the patient, department and doctor,
 * fee and date texts. It then shows either a take button or the unavailable reason, chosen by
 * availableFlag. The views are filled by ViewInjector in init, before any bindData call. Every
 * view is used through a safe call, so a view left null is skipped. Debounced clicks on the button
 * pass the bound record to TakeClickListener.
 */
package com.wellebex.register.viewholder

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.wellebex.base.annotation.InjectView
import com.wellebex.bridge.utils.ViewInjector
import com.wellebex.core.listener.DebouncedClickListener
import com.wellebex.refreshloadview.RecyclerViewHolderBase
import com.wellebex.register.R
import com.wellebex.systemset.netbiz.response.register.MedicalChangeRegisterRes

class MedicalInsuranceTakeNoViewHolder(
        viewGroup: ViewGroup,
        val listener: TakeClickListener
) : RecyclerViewHolderBase<MedicalChangeRegisterRes>(viewGroup, R.layout.hs_item_medical_insurance_take_no) {

    @InjectView
    private var patNameTV: TextView? = null

    @InjectView
    private var docInfoTV: TextView? = null

    @InjectView
    private var feeTV: TextView? = null

    @InjectView
    private var takeButtonTV: TextView? = null

    @InjectView
    private var reasonTV: TextView? = null

    @InjectView
    private var dateTV: TextView? = null

    init {
        ViewInjector.inject(this, RecyclerViewHolderBase::class.java, itemView)
    }

    override fun bindData(data: MedicalChangeRegisterRes?, position: Int) {
        super.bindData(data, position)
        patNameTV?.setText(data?.patName)
        // With null data or null parts, Kotlin string concatenation prints the text "null", so
        // null data gives "null null".
        docInfoTV?.setText(data?.deptName + " " + data?.docName)
        feeTV?.setText("¥ " + data?.regFee)
        dateTV?.setText("就诊日期：" + data?.schDate)
        // A null flag or null data counts as unavailable and shows the reason text.
        if (data?.availableFlag == true) {
            takeButtonTV?.setVisibility(View.VISIBLE)
            reasonTV?.setVisibility(View.GONE)
        } else {
            takeButtonTV?.setVisibility(View.GONE)
            reasonTV?.setVisibility(View.VISIBLE)
            reasonTV?.setText(data?.notAvailableMsg)
        }
        // A new listener is set on every bind, so a recycled row reports the record it currently
        // shows.
        takeButtonTV?.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View?) {
                listener.onTake(data)
            }
        })
    }

    interface TakeClickListener {
        fun onTake(res: MedicalChangeRegisterRes?)
    }
}
