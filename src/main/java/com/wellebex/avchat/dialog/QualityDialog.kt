/*
 * A bottom-anchored, cancellable dialog that lets the user choose between two quality levels,
 * coded 4 and 5. When initView runs, it paints the current choice: for 5 the high row is green and
 * the normal row grey, and for any other value, null included, the normal row is green. Tapping a
 * row repaints the two rows and tells the listener only if the level really switches between 4 and
 * 5. It then updates quality and dismisses the dialog.
 */
package com.wellebex.avchat.dialog

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import app.anim.QualityListener

import com.wellebex.avchat.R
import com.wellebex.base.dialog.BaseDialog
import com.wellebex.core.listener.DebouncedClickListener

/**
 * @description: 音视频清晰度
 */
class QualityDialog : BaseDialog {

    /**
     * These view references are nullable because initView assigns them, and every later use goes
     * through a safe call.
     */
    private var normalView: LinearLayout? = null
    private var normalTV: TextView? = null
    private var normalValueTV: TextView? = null
    private var highView: LinearLayout? = null
    private var highTV: TextView? = null
    private var highValueTV: TextView? = null

    /**
     * Receives onQualityChange with the new level, 4 or 5, only when a tap switches from the other
     * level.
     */
    var listener: QualityListener
    /**
     * The current level. It is read when initView paints the rows and is rewritten by the click
     * handlers after they notify the listener.
     */
    var quality: Int?

    constructor(context: Context, quality: Int?, listener: QualityListener) : super(context) {
        this.quality = quality
        this.listener = listener
    }

    override fun getLayoutId(): Int {
        return R.layout.hs_dialog_avchat_quality
    }

    override fun initView(view: View) {
        setCancelable(true)
        setCanceledOnTouchOutside(true)

        // The close icon dismisses the dialog without telling the listener anything.
        findViewById<ImageView>(R.id.closeIV).setOnClickListener { _ -> dismiss() }

        normalView = findViewById(R.id.normalView)
        normalTV = findViewById(R.id.normalTV)
        normalValueTV = findViewById(R.id.normalValueTV)
        highView = findViewById(R.id.highView)
        highTV = findViewById(R.id.highTV)
        highValueTV = findViewById(R.id.highValueTV)

        // Example: a quality of 5 highlights the high row. A quality of 4, 3 or null falls to the
        // else branch and highlights the normal row.
        if(quality == 5) {
            highView?.setBackgroundResource(R.drawable.hs_shape_radius_10_stroke_green)
            normalView?.setBackgroundResource(R.drawable.hs_shape_radius_10_stroke_grey)

            highTV?.setTextColor(ContextCompat.getColor(context, R.color.hs_avchat_text_green))
            highValueTV?.setTextColor(ContextCompat.getColor(context, R.color.hs_avchat_text_green))
            normalTV?.setTextColor(ContextCompat.getColor(context, R.color.wellebex_app_color_87_black))
            normalValueTV?.setTextColor(ContextCompat.getColor(context, R.color.wellebex_app_color_87_black))

        }else{
            normalView?.setBackgroundResource(R.drawable.hs_shape_radius_10_stroke_green)
            highView?.setBackgroundResource(R.drawable.hs_shape_radius_10_stroke_grey)

            normalTV?.setTextColor(ContextCompat.getColor(context, R.color.hs_avchat_text_green))
            normalValueTV?.setTextColor(ContextCompat.getColor(context, R.color.hs_avchat_text_green))
            highTV?.setTextColor(ContextCompat.getColor(context, R.color.wellebex_app_color_87_black))
            highValueTV?.setTextColor(ContextCompat.getColor(context, R.color.wellebex_app_color_87_black))
        }

        // DebouncedClickListener keeps a fast double tap from running this handler twice.
        normalView?.setOnClickListener(object : DebouncedClickListener(){
            override fun onDebouncedClick(v: View?) {
                normalView?.setBackgroundResource(R.drawable.hs_shape_radius_10_stroke_green)
                highView?.setBackgroundResource(R.drawable.hs_shape_radius_10_stroke_grey)

                normalTV?.setTextColor(ContextCompat.getColor(context, R.color.hs_avchat_text_green))
                normalValueTV?.setTextColor(ContextCompat.getColor(context, R.color.hs_avchat_text_green))
                highTV?.setTextColor(ContextCompat.getColor(context, R.color.wellebex_app_color_87_black))
                highValueTV?.setTextColor(ContextCompat.getColor(context, R.color.wellebex_app_color_87_black))

                //仅在档位由5切换为4时通知监听者
                if(quality == 5) {
                    listener.onQualityChange(4)
                    // Set after notifying, so a later check compares against the level the
                    // listener was last told.
                    quality = 4
                }

                // The dialog closes on every tap, whether or not the level changed.
                dismiss()
            }
        })

        highView?.setOnClickListener(object : DebouncedClickListener(){
            override fun onDebouncedClick(v: View?) {
                highView?.setBackgroundResource(R.drawable.hs_shape_radius_10_stroke_green)
                normalView?.setBackgroundResource(R.drawable.hs_shape_radius_10_stroke_grey)

                highTV?.setTextColor(ContextCompat.getColor(context, R.color.hs_avchat_text_green))
                highValueTV?.setTextColor(ContextCompat.getColor(context, R.color.hs_avchat_text_green))
                normalTV?.setTextColor(ContextCompat.getColor(context, R.color.wellebex_app_color_87_black))
                normalValueTV?.setTextColor(ContextCompat.getColor(context, R.color.wellebex_app_color_87_black))

                //仅在档位由4切换为5时通知监听者
                if(quality == 4) {
                    listener.onQualityChange(5)
                    quality = 5
                }

                dismiss()
            }
        })
    }

    /**
     * Shows the dialog at the bottom of the screen.
     */
    override fun getGravity(): Int = Gravity.BOTTOM
}
