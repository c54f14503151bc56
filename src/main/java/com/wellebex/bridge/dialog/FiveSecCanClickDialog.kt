/*
 * Builds a two-button confirmation dialog whose confirm button stays disabled until a countdown
 * ends. The constructor stores the texts, the callback, the duration (default 5000 ms) and the
 * content alignment. onCreate sets up the window and wires confirm and cancel to dismiss the
 * dialog and report true or false to the ConfirmCallback. It then starts a ConfirmCountDownTimer,
 * which relabels the confirm button each second and enables it in onFinish. The timer is cancelled
 * when the dialog is detached from its window.
 */
package com.wellebex.bridge.dialog

import android.content.Context
import android.os.Bundle
import android.os.CountDownTimer
import android.text.method.ScrollingMovementMethod
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import app.callback2.ConfirmCallback
import com.wellebex.bridge.R
import com.wellebex.bridge.utils.DisplayUtils
import com.wellebex.core.listener.DebouncedClickListener

/**
 * 确定按钮倒计时结束后才可点击
 */
class FiveSecCanClickDialog : AlertDialog {
    /**
     * Stays null until onCreate runs, so the cancel in onDetachedFromWindow uses a safe call.
     */
    private var timer: ConfirmCountDownTimer? = null
    private val time: Long
    private val left: Boolean

    /**
     * Receives true from the confirm button and false from the cancel button.
     */
    var listener: ConfirmCallback

    private var titleView: TextView? = null
    private var contentView: TextView? = null
    private var confirmButton: Button? = null
    private var cancelButton: Button? = null
    private var title: String? = null
    private var content: String? = null
    /**
     * Used as a format string with one %d for the seconds left, so a custom text needs a matching
     * placeholder.
     */
    private var confirmText: String? = null
    /**
     * The label shown once the countdown finishes; "知道了" is used when it is null.
     */
    private var confirmOtherText: String? = null
    private var cancelText: String? = null
    /**
     * JvmOverloads gives Java callers overloads that drop time and left from the end.
     */
    @JvmOverloads
    constructor(context: Context,
                title: String?,
                content: String?,
                confirmStr: String?,
                confirmOtherStr : String?,
                cancelStr: String?,
                listener: ConfirmCallback,
                time: Long = 5000,
                left: Boolean = false
                ) : super(context, R.style.WellebexStyleAlertDialog) {
        this.title = title
        this.content = content
        this.confirmText = confirmStr
        this.confirmOtherText = confirmOtherStr
        this.cancelText = cancelStr
        this.listener = listener
        this.left = left
        this.time = time
    }


    protected override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Replaces the AlertDialog's default content with the shared two-button layout; every view
        // below is looked up in it.
        window?.setContentView(R.layout.wellebex_dialog_common_double_button)
        val lp = window?.attributes
        lp?.dimAmount = 0.5f
        window?.attributes = lp
        window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        window?.setGravity(Gravity.CENTER)
        window?.setTitle(null)
        titleView = window?.findViewById<TextView>(R.id.dialogTitle)
        contentView = window?.findViewById<TextView>(R.id.dialogContent)
        if (left){
            contentView?.gravity = Gravity.START
        }
        confirmButton = window?.findViewById<Button>(R.id.dialogSure)
        cancelButton = window?.findViewById<Button>(R.id.dialogCancel)
        titleView?.text = title ?: "提示"
        cancelButton?.text = cancelText ?: "取消"
        confirmButton?.text = String.format(confirmText ?: "知道了 %d", 5)
        confirmButton?.setTextColor(ContextCompat.getColor(context, R.color.wellebex_app_color_26_black))
        cancelButton?.setTextColor(ContextCompat.getColor(context, R.color.wellebex_app_color_87_black))
        // Content taller than 70% of the screen's long side scrolls inside the text view through
        // ScrollingMovementMethod.
        contentView?.maxHeight = (DisplayUtils.getScreenLongSide() * 0.7).toInt()
        contentView?.movementMethod = ScrollingMovementMethod.getInstance()
        contentView?.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                context.resources.getDimensionPixelSize(R.dimen.wellebex_dimen_small_text).toFloat()
        )
        // Null or empty content leaves whatever text the layout already has.
        if (!content.isNullOrEmpty()) {
            contentView?.text = content
        }


        confirmButton?.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                dismiss()
                listener.onResult(true)
            }

        })
        cancelButton?.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                dismiss()
                listener.onResult(false)
            }
        })
        val color54Black: Int = ContextCompat.getColor(getContext(), R.color.wellebex_app_color_54_black)
        confirmButton?.setTextColor(color54Black)
        cancelButton?.setTextColor(color54Black)


        // Disabled before the timer starts; only onFinish enables it again.
        confirmButton?.isEnabled = false
        // Ticks every 1000 ms over the configured duration.
        timer = ConfirmCountDownTimer(time, 1000)
        timer!!.start()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops pending ticks and onFinish from changing buttons after the dialog has left its
        // window.
        timer?.cancel()
    }

    inner class ConfirmCountDownTimer(millisInFuture: Long, countDownInterval: Long) : CountDownTimer(millisInFuture, countDownInterval) {

        override fun onTick(millisUntilFinished: Long) {
            // Integer division plus one rounds up, so the label never shows 0 while ticking: 4300
            // ms left gives 4 + 1 = 5, and 900 ms gives 1.
            confirmButton?.text = String.format(confirmText ?: "知道了 %d", millisUntilFinished / 1000 + 1)
        }

        override fun onFinish() {
            // The color, the final label and the enabled state change together, and only here.
            confirmButton?.setTextColor(ContextCompat.getColor(getContext(), R.color.wellebex_app_color_primary))
            confirmButton?.text = confirmOtherText ?: "知道了"
            confirmButton?.isEnabled = true
        }
    }
}
