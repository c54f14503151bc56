/*
 * Shows HTML announcement text in a full-width dialog pinned to the bottom of the screen, with a
 * transparent background and custom animations. All setup runs in onCreate, which reads content
 * only then, so content should be set before the dialog is first shown. The confirm view is the
 * only way to close it.
 */
package com.wellebex.homepage.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.wellebex.core.listener.DebouncedClickListener
import com.wellebex.core.util.PixValue
import com.wellebex.homepage.R
import com.wellebex.homepage.view.MaxHeightWebView

class StrongAnnouncementDialog(context: Context, var content: String?) : AlertDialog(context, R.style.WellebexStyleAlertDialog) {
    private var contentWebView: MaxHeightWebView? = null
    private var confirmTextView: TextView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.hs_hp_dialog_strong_announcement)
        // Neither the back key nor a touch outside closes the dialog.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        window?.decorView?.setPadding(0, 0, 0, 0)
        window?.setGravity(Gravity.BOTTOM)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.setWindowAnimations(R.style.WellebexStyleAlertDialogAnims)
        val lp = window?.attributes
        lp?.width = PixValue.m.widthPixels
        contentWebView = findViewById(R.id.contentWV)
        confirmTextView = findViewById(R.id.confirmTV)
        // Caps the web view at three fifths of the screen height, e.g. a 2000 px screen gives 1200
        // px.
        contentWebView?.setMaxHeight(PixValue.m.heightPixels * 3 / 5)
        // Null content loads an empty page.
        contentWebView?.loadDataWithBaseURL(null, content ?: "", "text/html", "utf-8", null)
        confirmTextView?.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                dismiss()
            }
        })
    }
}
