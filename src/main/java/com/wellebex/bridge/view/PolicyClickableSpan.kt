/*
 * A ClickableSpan that passes its policyType to the given callback on tap and draws the link text
 * in a resource color without an underline.
 */
package com.wellebex.bridge.view

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.wellebex.bridge.R
import com.wellebex.core.app.AppManager

class PolicyClickableSpan(var policyType: String, val openPolicyHtml: (String) -> Unit) :
    ClickableSpan() {

    override fun onClick(widget: View) {
        // Only the type is passed; the callback decides how the page is opened.
        openPolicyHtml.invoke(policyType)
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.setColor(AppManager.getInstance().application.resources.getColor(R.color.wellebex_app_color_secondary_dark))
        ds.setUnderlineText(false)
    }
}
