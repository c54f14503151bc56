package com.wellebex.multimedia.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.wellebex.core.listener.DebouncedClickListener
import com.wellebex.multimedia.R
import com.wellebex.multimedia.utils.ChatClassTypeUtils

/**
 * Bottom sheet that offers to save or scan a picture. Each action reports to the listener and then
 * closes the dialog.
 */
class SavePicDialog(context: Context, val mListener: SavePicListener) : AlertDialog(context, R.style.WellebexStyleAlertDialog) {

    private var closeIcon: ImageView? = null
    private var savePicText: TextView? = null
    private var scanPicText: TextView? = null

    interface SavePicListener {
        fun onSavePic()
        fun onScanPic()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.hs_dialog_save_pic)
        setCancelable(true)
        setCanceledOnTouchOutside(true)
        window?.setGravity(Gravity.BOTTOM)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        window?.setWindowAnimations(R.style.DialogsShowAnim)
        // Only the width is forced to the screen width. The height follows the layout.
        window?.attributes?.width = ChatClassTypeUtils.getScreenWidth()

        closeIcon = findViewById(R.id.closeIV)
        savePicText = findViewById(R.id.savePicTV)
        scanPicText = findViewById(R.id.scanPicTV)

        closeIcon?.setOnClickListener(clickListener)
        scanPicText?.setOnClickListener(clickListener)
        savePicText?.setOnClickListener(clickListener)
    }

    /**
     * The listener method runs before dismiss, so it is called while the dialog is still showing.
     * Clicks from any other view are ignored.
     */
    private val clickListener: DebouncedClickListener = object : DebouncedClickListener() {
        override fun onDebouncedClick(v: View?) {
            if (v == closeIcon) {
                dismiss()
            } else if (v == savePicText) {
                mListener.onSavePic()
                dismiss()
            } else if (v == scanPicText) {
                mListener.onScanPic()
                dismiss()
            }
        }
    }
}
