/*
 * Builds policy page URLs and turns the protocol and privacy phrases in a TextView's text into
 * colored clickable links. getPolicyUrl maps a PolicyConstants code to a page under a per-app path
 * read from a string resource. applyPolicyLinks marks only the first occurrence of each phrase,
 * then installs LinkMovementMethod so taps reach the supplied spans.
 */
package com.wellebex.bridge.utils

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.widget.TextView
import com.wellebex.bridge.R
import com.wellebex.core.app.AppManager

object PolicyHelper {

    fun getPolicyUrl(policyType: String): String {
        val baseUrl = "https://policy.example/"
        // The current time in milliseconds is added as a query parameter, so repeated calls
        // produce different URLs.
        val date = System.currentTimeMillis()

        // An unknown code returns an empty string instead of throwing.
        return when (policyType) {
            PolicyConstants.POLICY_PRIVACY -> "$baseUrl${
                AppManager.getInstance().application.resources.getString(
                    R.string.wellebex_app_hosid
                )
            }/privacyPolicy.html?date=$date"

            PolicyConstants.POLICY_PROTOCOL -> "$baseUrl${
                AppManager.getInstance().application.resources.getString(
                    R.string.wellebex_app_hosid
                )
            }/protocal.html?date=$date"

            else -> ""
        }
    }

    fun applyPolicyLinks(
        contentTV: TextView,
        content: String,
        protocolText: String,
        privacyText: String,
        openProtocol: ClickableSpan?,
        openPrivacy: ClickableSpan
    ) {
        // indexOf finds only the first occurrence, so later repeats of a phrase stay plain text.
        val idxProtocol = content.indexOf(protocolText)
        val idxPrivacy = content.indexOf(privacyText)
        // When neither phrase is present, the text is set without spans and no movement method is
        // installed.
        if (idxProtocol < 0 && idxPrivacy < 0) {
            contentTV.text = content
            return
        }
        val highlightColor = ForegroundColorSpan(
            AppManager.getInstance().application.resources.getColor(R.color.wellebex_app_color_primary)
        )
        val builder = SpannableStringBuilder(content)
        val lenProtocol = protocolText.length
        val lenPrivacy = privacyText.length
        // 只给内容中实际出现的文字设置链接
        if (idxProtocol >= 0) {
            builder.setSpan(
                openProtocol,
                idxProtocol,
                idxProtocol + lenProtocol,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
            builder.setSpan(
                highlightColor,
                idxProtocol,
                idxProtocol + lenProtocol,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
        }
        if (idxPrivacy >= 0) {
            builder.setSpan(
                openPrivacy,
                idxPrivacy,
                idxPrivacy + lenPrivacy,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
            // A second span copies the color because attaching the same span object twice to one
            // Spannable moves it instead of adding it again.
            builder.setSpan(
                ForegroundColorSpan(highlightColor.foregroundColor),
                idxPrivacy,
                idxPrivacy + lenPrivacy,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
        }
        // Without LinkMovementMethod the TextView does not route taps to ClickableSpan.onClick.
        contentTV.movementMethod = LinkMovementMethod.getInstance()
        contentTV.text = builder
    }

}
