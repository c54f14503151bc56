/*
 * Builds and shows modal dialogs from custom layouts: a two-button confirm dialog, a one-button
 * notice, and a customer-service notice whose phone number can be tapped to open the dialer. The
 * short helpers pass null titles and button labels on to showDoubleButtonDialog or
 * showSingleButtonDialog, so the string-resource defaults apply. Each dialog method shows the
 * dialog first, then puts its layout into the window and finds its views there. Button clicks
 * report to ConfirmCallback and then cancel the dialog. PhoneLinkSpan ties the customer-service
 * text to callPhone.
 */
package com.wellebex.logoff.utils

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.text.Html
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.TypedValue
import android.view.ContextThemeWrapper
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import com.wellebex.logoff.R

class DialogHelper {

    /**
     * Only button clicks call this: the confirm button passes true and the cancel button passes
     * false. Closing the dialog any other way, such as through the phone link, calls nothing.
     */
    interface ConfirmCallback {
        fun onResult(confirmed: Boolean)
    }

    companion object {
        /**
         * ACTION_DIAL opens the dialer with the number filled in but does not place the call. A
         * null or empty number starts nothing.
         */
        fun callPhone(context: Activity, phone: String?) {
            var phone = phone
            if (phone == null || phone.isEmpty()) {
                return
            }
            val intent = Intent(Intent.ACTION_DIAL)
            phone = "tel:$phone"
            intent.data = Uri.parse(phone)
            context.startActivity(intent)
        }

        /**
         * Null title and labels fall back to the layout and resource defaults. Showing the dialog
         * itself has zero colours, so the layout colours stay.
         */
        fun showTipDialog(activity: Activity, tipStr: String, dialogCallBack: ConfirmCallback) {
            showCustomDoubleButtonDialog(activity, null, tipStr, null, null, dialogCallBack)
        }


        fun showCustomDoubleButtonDialog(activity: Activity, title: String?, tip: String?, unsureButton: String?, sureButton: String?, dialogCallBack: ConfirmCallback) {
            showDoubleButtonDialog(activity, title, tip, unsureButton, sureButton, dialogCallBack, 0, 0)
        }

        fun showDoubleButtonDialog(activity: Activity, title: String?, tip: String?, unconfirm: String?, confirm: String?, callback: ConfirmCallback?, titleColor: Int,
                                   contentColor: Int) {
            // The ThemeDialog wrapper styles the dialog without changing the activity's own theme.
            val builder = AlertDialog.Builder(ContextThemeWrapper(activity, R.style.ThemeDialog))
            val confirmDialog: AlertDialog = builder.create()
            confirmDialog.setCanceledOnTouchOutside(false)
            // The layout is set after show() so that it replaces the content the dialog builds
            // when it is first shown. The findViewById calls below must come after setContentView,
            // or they will not find these views.
            confirmDialog.show()
            val window: Window = confirmDialog.getWindow()!!
            window.setContentView(R.layout.hs_logoff_dialog_common_double_button)
            val lp: WindowManager.LayoutParams = window.getAttributes()
            // With FLAG_DIM_BEHIND, a dimAmount of 0.5 darkens the activity behind the dialog
            // halfway.
            lp.dimAmount = 0.5f
            window.setAttributes(lp)
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            window.setGravity(Gravity.CENTER)
            window.setTitle(null)
            val dialogTitle = window.findViewById<TextView>(R.id.dialogTitle)
            val dialogTips = window.findViewById<TextView>(R.id.dialogContent)
            val dialogConfirm = window.findViewById<TextView>(R.id.dialogSure)
            val dialogUnconfirm = window.findViewById<TextView>(R.id.dialogCancel)

            // A null or empty title removes the title view, so the content moves up.
            if (!TextUtils.isEmpty(title)) {
                dialogTitle.setText(title)
            } else {
                dialogTitle.setVisibility(View.GONE)
            }
            // Zero means keep the layout colour. Any other value is read as a colour resource id,
            // not as a colour value.
            if (titleColor != 0) {
                dialogTitle.setTextColor(activity.getResources().getColor(titleColor))
            }
            if (contentColor != 0) {
                dialogTips.setTextColor(activity.getResources().getColor(contentColor))
            }
            // The tip is parsed as HTML, so tags in it are rendered as formatting. Null shows an
            // empty body.
            dialogTips.setText(Html.fromHtml(if (tip != null) tip else ""))

            // A null or empty label falls back to the default string resource. The cancel button
            // below does the same.
            dialogConfirm.setText(if (TextUtils.isEmpty(confirm)) activity.getResources().getString(R.string.hs_logoff_confirm_alias_hint) else confirm)
            dialogConfirm.setOnClickListener(View.OnClickListener { view ->
                if (callback != null) {
                    callback.onResult(true)
                }
                // The callback runs before the dialog closes, so it can still use the dialog's
                // activity.
                confirmDialog.cancel()
            })

            dialogUnconfirm.setText(if (TextUtils.isEmpty(unconfirm)) activity.getResources().getString(R.string.hs_logoff_unconfirm_hint) else unconfirm)
            dialogUnconfirm.setOnClickListener(View.OnClickListener { view ->
                if (callback != null) {
                    callback.onResult(false)
                }
                confirmDialog.cancel()
            })
        }


        fun showSingleButtonTip(activity: Activity, tipStr: String, dialogCallBack: ConfirmCallback) {
            showSingleButtonDialog(activity, null, tipStr, null, dialogCallBack)
        }


        /**
         * Same window setup as the two-button dialog, but with a single confirm button and no
         * colour options. tipStr is non-null and is parsed as HTML.
         */
        fun showSingleButtonDialog(activity: Activity, title: String?, tipStr: String, confirm: String?, callback: ConfirmCallback?) {
            val builder = AlertDialog.Builder(ContextThemeWrapper(activity, R.style.ThemeDialog))
            val confirmDialog: AlertDialog = builder.create()
            confirmDialog.setCanceledOnTouchOutside(false)
            confirmDialog.show()
            val window: Window = confirmDialog.getWindow()!!
            window.setContentView(R.layout.hs_logoff_dialog_common_single_button)
            val lp: WindowManager.LayoutParams = window.getAttributes()
            lp.dimAmount = 0.5f
            window.setAttributes(lp)
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            window.setGravity(Gravity.CENTER)
            window.setTitle(null)
            val dialogTitle = window.findViewById<TextView>(R.id.dialogTitle)
            val dialogTips = window.findViewById<TextView>(R.id.dialogContent)
            val dialogConfirm = window.findViewById<TextView>(R.id.dialogSure)

            if (!TextUtils.isEmpty(title)) {
                dialogTitle.setText(title)
            } else {
                dialogTitle.setVisibility(View.GONE)
            }
            dialogTips.setText(Html.fromHtml(tipStr))
            dialogConfirm.setText(if (confirm.isNullOrEmpty()) activity.getResources().getString(R.string.hs_logoff_dialog_know_hint) else confirm)
            dialogConfirm.setOnClickListener(View.OnClickListener { view ->
                callback?.onResult(true)
                confirmDialog.cancel()
            })
        }

        fun showCustomerServiceDialog(activity: Activity,
                                      title: String?,
                                      tipStr: String,
                                      buttonText: String?,
                                      callback: ConfirmCallback?) {
            val builder = AlertDialog.Builder(ContextThemeWrapper(activity, R.style.ThemeDialog))
            val confirmDialog: AlertDialog = builder.create()
            confirmDialog.setCanceledOnTouchOutside(false)
            confirmDialog.show()
            val window: Window = confirmDialog.getWindow()!!
            window.setContentView(R.layout.hs_logoff_dialog_customer_service)
            val lp: WindowManager.LayoutParams = window.getAttributes()
            lp.dimAmount = 0.5f
            window.setAttributes(lp)
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            window.setGravity(Gravity.CENTER)
            window.setTitle(null)
            val dialogTitle = window.findViewById<TextView>(R.id.dialogTitle)
            val dialogTips = window.findViewById<TextView>(R.id.dialogContent)
            val dialogConfirm = window.findViewById<TextView>(R.id.dialogSure)

            if (!TextUtils.isEmpty(title)) {
                dialogTitle.setText(title)
                // With a title the body uses the small text size, and without one the middle size.
                // The pixel size is applied with COMPLEX_UNIT_PX so it is not scaled a second
                // time.
                val dimen = activity.getResources().getDimensionPixelSize(R.dimen.wellebex_dimen_small_text)
                dialogTips.setTextSize(TypedValue.COMPLEX_UNIT_PX, dimen.toFloat())
            } else {
                dialogTitle.setVisibility(View.GONE)
                val dimen = activity.getResources().getDimensionPixelSize(R.dimen.wellebex_dimen_middle_text)
                dialogTips.setTextSize(TypedValue.COMPLEX_UNIT_PX, dimen.toFloat())
            }
            var phone = ""
            // The lambda reads phone when the link is clicked, not now. The value assigned below
            // is therefore the one that gets dialled.
            val clickItem = PhoneLinkSpan(activity, { phone }, confirmDialog)
            val builderSpan = SpannableStringBuilder(Html.fromHtml(tipStr))
            // the text after this label is made a clickable phone number
            val start = builderSpan.indexOf("客服：")
            // If the label is not found, the text stays plain with no link.
            if (start >= 0) {
                // The offset of 3 skips the three-character label. Everything from there to the
                // end of the text becomes the number, including any text after it.
                val startPosition = start + 3
                phone = builderSpan.subSequence(startPosition, builderSpan.length).toString()
                // The span runs to the end of the text, matching the substring taken as the phone
                // number.
                builderSpan.setSpan(
                    clickItem,
                    startPosition,
                    builderSpan.length,
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE
                )
                // Without LinkMovementMethod the TextView passes no touches to the ClickableSpan,
                // and the link would not respond.
                dialogTips.setMovementMethod(LinkMovementMethod.getInstance())
                dialogTips.setText(builderSpan)
            } else {
                dialogTips.setText(Html.fromHtml(tipStr))
            }
            dialogConfirm.setText(if (buttonText.isNullOrEmpty()) activity.getResources().getString(R.string.hs_logoff_dialog_know_hint) else buttonText)
            dialogConfirm.setOnClickListener(View.OnClickListener {
                callback?.onResult(true)
                confirmDialog.cancel()
            })
        }


        /**
         * A click opens the dialer through callPhone and cancels the dialog, without calling the
         * dialog's ConfirmCallback.
         */
        class PhoneLinkSpan(private val activity: Activity, private val getPhone: () -> String, private val confirmDialog: AlertDialog) : ClickableSpan() {
            override fun onClick(widget: View) {
                callPhone(activity, getPhone())
                confirmDialog.cancel()
            }

            /**
             * Drawn in the paint's link colour with no underline.
             */
            override fun updateDrawState(ds: TextPaint) {
                ds.setColor(ds.linkColor)
                ds.setUnderlineText(false)
            }
        }
    }
}
