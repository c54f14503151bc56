/*
 * Shows a bottom-anchored, full-width wheel dialog for picking one CaseHistoryEnum from dataList.
 * onCreate inflates the layout, wires the cancel and OK buttons, and then calls setupWheel, which
 * binds a CaseHistoryAdapter and a change listener. Scrolling keeps selected in step with the
 * wheel's current item. OK hands that single value to the listener as a one-element list before
 * dismissing.
 */
package com.wellebex.bridge.dialog

import android.app.AlertDialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import app.callback2.CountrySelectListener
import com.wellebex.bridge.R
import com.wellebex.bridge.adapter.CaseHistoryAdapter
import com.wellebex.bridge.netbiz.response.CaseHistoryEnum
import com.wellebex.core.util.PixValue
import com.wellebex.ui.wheel.AbstractWheel
import com.wellebex.ui.wheel.WheelVerticalView
import app.wheel.listener.WheelClickListener

/**
 * 跳转选择病历展示滚轮
 */
class CaseHistoryWheelDialog(context: Context, dataList: List<CaseHistoryEnum>, listener: CountrySelectListener) : AlertDialog(context), View.OnClickListener {

    //数据列表
    var dataList: List<CaseHistoryEnum> = dataList
    //选择回调
    var listener: CountrySelectListener = listener
    //滚轮
    private var wheel: WheelVerticalView? = null
    /**
     * Defaults to the first entry so OK works without any scrolling. dataList must therefore be
     * non-empty, or construction throws.
     */
    private var selected: CaseHistoryEnum = dataList.get(0)
    /**
     * Read only when setupWheel runs from onCreate, so it must be set before the dialog is first
     * shown.
     */
    var cyclic: Boolean = false

    // 设置滚轮
    private fun setupWheel() {
        val adapter = CaseHistoryAdapter(context, dataList)
        adapter.setFullText(cyclic)
        adapter.setSelectedIndex(0)
        wheel?.visibleItems = 5
        wheel?.viewAdapter = adapter
        wheel?.currentItem = 0
        wheel?.addClickingListener(WheelClickListener())
        wheel?.addChangingListener { wheel, oldValue, newValue -> onWheelScrolled(wheel, oldValue, newValue) }
    }

    /**
     * Takes the index from wheel.currentItem rather than newValue. For example, settling on item 3
     * sets selected to dataList[3], but only if the adapter returns text for that index.
     */
    private fun onWheelScrolled(wheel: AbstractWheel?, oldValue: Int, newValue: Int) {
        val visibleModelRep = wheel!!.viewAdapter
        if (visibleModelRep is CaseHistoryAdapter) {
            if (visibleModelRep.getItemText(wheel.currentItem) != null) {
                selected = dataList.get(wheel.currentItem)
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.hs_dialog_province_wheel)
        setCancelable(true)
        setCanceledOnTouchOutside(true)
        val dialogWindow = window
        dialogWindow?.decorView?.setPadding(0, 0, 0, 0)
        dialogWindow?.setGravity(Gravity.BOTTOM)
        dialogWindow?.setBackgroundDrawable(ColorDrawable(0))
        dialogWindow?.setWindowAnimations(R.style.WellebexStyleAlertDialogAnims)
        val attributes = dialogWindow!!.attributes
        // 宽度设为屏幕宽度
        attributes.width = PixValue.m.widthPixels
        wheel = findViewById<View>(R.id.patDialogWVOne) as WheelVerticalView
        findViewById<View>(R.id.patDialogCancel).setOnClickListener(this)
        findViewById<View>(R.id.patDialogOK).setOnClickListener(this)
        setupWheel()
    }

    override fun onClick(view: View?) {
        if (view != null && view.id == R.id.patDialogCancel) {
            dismiss()
        } else if (view != null && view.id == R.id.patDialogOK) {
            // Cancel and outside taps close without calling the listener; only OK reports a
            // choice.
            val tmpAry = ArrayList<CaseHistoryEnum>()
            tmpAry.add(selected)
            listener.onSelected(tmpAry)
            dismiss()
        }
    }
}
