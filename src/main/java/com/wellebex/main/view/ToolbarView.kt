/*
 * Inflates the toolbar layout into itself, takes full width and a height from the toolbar
 * dimension, then injects its annotated view fields. The QR code icon is shown only when the
 * dynamic config value is "1". A debounced click on it sends logged-out users to login and
 * logged-in users to the patient QR code list.
 */
package com.wellebex.main.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.wellebex.base.activity.WellebexBaseActivity
import com.wellebex.base.annotation.InjectView
import com.wellebex.base.util.ViewInjector
import com.wellebex.bridge.configuration.enums.DynamicConfigEnum
import com.wellebex.bridge.constants.PatientActionConstants
import com.wellebex.core.listener.DebouncedClickListener
import com.wellebex.main.R
import com.wellebex.udb.manager.WellebexUserManager
import app.config3.SysConfigCache

class ToolbarView : LinearLayout {
    @InjectView
    private var qrCodeIV: ImageView? = null

    constructor(context: Context?) : this(context, null)

    constructor(context: Context?, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        LayoutInflater.from(context).inflate(R.layout.hs_view_main_toolbar, this)

        // Height falls back to 0 when there is no context or resources.
        val layoutParams: LayoutParams = LayoutParams(
                LayoutParams.MATCH_PARENT,
                if (context == null || context!!.getResources() == null) 0 else context!!.getResources()
                        .getDimensionPixelOffset(R.dimen.wellebex_app_toolbar_height)
        )
        setLayoutParams(layoutParams)
        // qrCodeIV stays null until injection fills it; if it remains null, the ?. calls below do
        // nothing.
        ViewInjector.inject(this, LinearLayout::class.java, this)

        // 患者就诊码
        val qrCodeConfig: String? = SysConfigCache.getConfigValue(DynamicConfigEnum.MAIN_QRCODE_PATINET_HINT)
        qrCodeIV?.visibility = if ("1" == qrCodeConfig) View.VISIBLE else View.GONE
        qrCodeIV?.setOnClickListener(clickListener)
    }

    /**
     * Although declared after the constructors, this initializer runs before the constructor body,
     * so the listener already exists when the constructor registers it.
     */
    private val clickListener: ToolbarClickListener = ToolbarClickListener()

    fun reset() {

    }


    inner class ToolbarClickListener : DebouncedClickListener() {
        override fun onDebouncedClick(v: View) {
            // Navigation needs WellebexBaseActivity, so clicks in any other host are ignored.
            if (context !is WellebexBaseActivity) {
                return
            }
            // Shadows the view's context with the cast activity for the calls below.
            val context: WellebexBaseActivity = context as WellebexBaseActivity

            if (v.id == R.id.qrCodeIV) {
                if (!WellebexUserManager.isLoggedIn()) {
                    context.startLoginActivity()
                } else {
                    context.startActivityByAction(PatientActionConstants.ACTION_PATIENT_QRCODE_PATLIST.`val`())
                }
            }
        }
    }
}
