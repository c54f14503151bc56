/*
 * Centered, dimmed dialog that shows a fee breakdown and asks the user to confirm. The constructor
 * strings are held until onCreate, which inflates the layout into the window, looks up each view
 * and copies in every non-empty value. Both buttons dismiss first and then report the answer
 * through listener as true or false.
 */
package com.wellebex.bridge.dialog

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.callback2.ConfirmCallback
import com.wellebex.bridge.R
import com.wellebex.core.listener.DebouncedClickListener

/**
 * 取号金额明细弹框
 */
class TakeNoMIDetailDialog(context: Context, content: String?, cost: String?, feeAll: String?,
                           medicalFee: String?, listener: ConfirmCallback) : AlertDialog(context, R.style.WellebexStyleAlertDialog) {
    //界面ui
    private var titleView: TextView? = null
    private var contentView: TextView? = null
    private var payMonthValueView: TextView? = null      //缴费金额
    private var feeAllView: TextView? = null             //总额
    private var feeMedicalView: TextView? = null         //医保总额
    private var sureButton: Button? = null               //确定
    private var cancelButton: Button? = null             //取消
    //数据变量
    private var content: String? = content
    private var cost: String? = cost
    private var feeAll: String? = feeAll
    private var medicalFee: String? = medicalFee
    var listener: ConfirmCallback = listener

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.setContentView(R.layout.hs_dialog_take_no_detail)
        // The attributes are read, changed and written back so that the 0.5 dim takes effect
        // together with FLAG_DIM_BEHIND.
        val attributes = window?.attributes
        attributes?.dimAmount = 0.5f
        window?.attributes = attributes
        window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        window?.setGravity(Gravity.CENTER)
        window?.setTitle(null)
        //初始化view
        titleView = window?.findViewById(R.id.dialogTitle)
        contentView = window?.findViewById(R.id.dialogContent)
        payMonthValueView = window?.findViewById(R.id.payMonValTxt)
        feeAllView = window?.findViewById(R.id.feeAllTV)
        feeMedicalView = window?.findViewById(R.id.feeMedicalTV)
        sureButton = window?.findViewById(R.id.dialogSure)
        cancelButton = window?.findViewById(R.id.dialogCancel)
        //处理view
        if (!content.isNullOrEmpty()) {
            contentView?.text = content
        }
        if (!cost.isNullOrEmpty()) {
            payMonthValueView?.text = cost
        }
        if (!feeAll.isNullOrEmpty()) {
            feeAllView?.text = feeAll
        }
        if (!medicalFee.isNullOrEmpty()) {
            feeMedicalView?.text = medicalFee
        }
        //确定点击事件
        sureButton?.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View?) {
                // Dismisses before calling onConfirm(true), so the callback runs after the dialog
                // has started closing.
                dismiss()
                listener.onConfirm(true)
            }
        })
        //取消点击事件
        cancelButton?.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View?) {
                // Follows the same order as confirm but reports false. These two buttons are the
                // only paths in this class that call the listener.
                dismiss()
                listener.onConfirm(false)
            }
        })
    }
}
