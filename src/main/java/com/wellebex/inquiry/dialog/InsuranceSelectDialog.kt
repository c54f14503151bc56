/*
 * Presents a bottom dialog with two radio-style options that set selection to "Y" or "N", swapping
 * the selected and normal images on the two ImageViews. Each pick also opens a notice through
 * InquiryChatUtils.showTakeNumberDialog on the owning activity. The pay button reports the current
 * selection to the SelectionListener and then dismisses; the close button dismisses without
 * reporting.
 */
package com.wellebex.inquiry.dialog

import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import app.callbacks.ConfirmCallback
import com.wellebex.base.annotation.InjectView
import com.wellebex.bridge.dialog.BaseDialog
import com.wellebex.core.listener.DebouncedClickListener
import com.wellebex.inquiry.R
import com.wellebex.inquiry.activity.TakeNumberRecordDetailActivity
import com.wellebex.inquiry.util.InquiryChatUtils

class InsuranceSelectDialog(var activity: TakeNumberRecordDetailActivity, var listener: SelectionListener) : BaseDialog(activity) {

    // "Y" or "N", depending on the option the user picked
    private var selection: String? = null

    @InjectView
    private var closeBtn: TextView? = null

    @InjectView
    private var payTV: TextView? = null

    @InjectView
    private var noneView: RelativeLayout? = null

    @InjectView
    private var noneSelectIV: ImageView? = null

    @InjectView
    private var yesView: RelativeLayout? = null

    @InjectView
    private var yesSelectIV: ImageView? = null

    override fun getLayoutResId(): Int =
         R.layout.hs_fragment_in_hos_select

    interface SelectionListener {
        /**
         * Receives null when the pay button is tapped before either option was picked.
         */
        fun onSelected(selection: String?)
    }

    override fun initViews(view: View?) {
        yesView?.let {
            it.setOnClickListener(object: DebouncedClickListener() {
                override fun onDebouncedClick(view: View?) {
                    selection = "Y"
                    yesSelectIV?.let {
                        it.setImageResource(R.drawable.wellebex_radio_box_select)
                    }
                    noneSelectIV?.let {
                        it.setImageResource(R.drawable.wellebex_radio_box_normal)
                    }
                    // Shows a fixed notice for this choice; its confirm callback is empty, so
                    // acknowledging it leaves selection unchanged.
                    InquiryChatUtils.showTakeNumberDialog(activity, "提示", "北京医保患者住院期间发生门诊或在线诊疗费用的，门诊或在线诊疗费用全自费。", "我已知晓", object : ConfirmCallback {
                        override fun onConfirm() {

                        }
                    })
                }
            })
        }
        noneView?.let {
            it.setOnClickListener(object: DebouncedClickListener() {
                override fun onDebouncedClick(view: View?) {
                    selection = "N"
                    yesSelectIV?.let {
                        it.setImageResource(R.drawable.wellebex_radio_box_normal)
                    }
                    noneSelectIV?.let {
                        it.setImageResource(R.drawable.wellebex_radio_box_select)
                    }
                    // Picking the other option shows its own notice, again with an empty confirm
                    // callback; the last option tapped wins, e.g. yes then no reports "N".
                    InquiryChatUtils.showTakeNumberDialog(activity, "提示", "如果医保患者处于住院状态，将不能再进行医保挂号，否则将会影响您本次住院费用的医保结算", "我已知晓", object : ConfirmCallback {
                        override fun onConfirm() {

                        }
                    })
                }
            })
        }
        payTV?.let {
            it.setOnClickListener(object: DebouncedClickListener() {
                override fun onDebouncedClick(view: View?) {
                    // Only this path calls the listener; selection is never reset, so it holds the
                    // last option tapped.
                    listener.onSelected(selection)
                    dismiss()
                }
            })
        }
        closeBtn?.let {
            it.setOnClickListener(object: DebouncedClickListener() {
                override fun onDebouncedClick(view: View?) {
                    // Closing leaves the listener uncalled, so the caller gets no answer from this
                    // path.
                    dismiss()
                }
            })
        }
    }

    override fun getGravity(): Int =
         Gravity.BOTTOM
}
