package com.wellebex.bridge.dialog

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.wellebex.bridge.R
import com.wellebex.core.listener.DebouncedClickListener

/**
 * Bottom sheet offering two fee-type choices. Tapping one reports its code to listener and closes
 * the dialog, while the close icon only dismisses. The layout, views and gravity come from the
 * BaseDialog hooks overridden here.
 */
class FeeTypeDialog(context: Context, listener: FeeTypeListener) : BaseDialog(context) {

    var listener: FeeTypeListener = listener

    override fun getLayoutResId(): Int {
        return R.layout.hs_dialog_select_fee_type
    }

    override fun initViews(view: View?) {
        setCancelable(true)
        setCanceledOnTouchOutside(true)
        findViewById<ImageView>(R.id.febDialogIvClose).setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View?) {
                dismiss()
            }
        })
        findViewById<LinearLayout>(R.id.medicalView).setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View?) {
                // Code 1 belongs to medicalView. The listener is called before dismiss.
                listener.onFeeTypeSelected(1)
                dismiss()
            }
        })
        findViewById<LinearLayout>(R.id.selfView).setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View?) {
                // Code 2 belongs to selfView. These two integers are the only values this dialog
                // ever passes to the listener.
                listener.onFeeTypeSelected(2)
                dismiss()
            }
        })
    }

    override fun getGravity(): Int {
        return Gravity.BOTTOM
    }

    interface FeeTypeListener {
        fun onFeeTypeSelected(feeType: Int)
    }

}
