/*
 * Shows a centred dialog with a guide picture whose URL comes from the OLT_GUIDE_PIC_URL dynamic
 * config, loaded through Universal Image Loader. Closing it dismisses the dialog and, if the
 * checkbox is ticked, stores true under key guideShow in the guideShowFile settings.
 */
package com.wellebex.inquiry.dialog

import android.content.Context
import android.graphics.Bitmap
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.CheckBox
import android.widget.ImageView
import app.config3.SysConfigCache
import com.wellebex.base.annotation.InjectView
import com.wellebex.bridge.configuration.enums.DynamicConfigEnum
import com.wellebex.bridge.dialog.BaseDialog
import com.wellebex.bridge.utils.DisplayUtils
import com.wellebex.core.listener.DebouncedClickListener
import com.wellebex.core.util.SpUtils
import com.wellebex.inquiry.R
import com.nostra13.universalimageloader.core.DisplayImageOptions
import com.nostra13.universalimageloader.core.ImageLoader
import com.nostra13.universalimageloader.core.assist.ImageScaleType

class GuideDialog(context: Context) : BaseDialog(context) {

    @InjectView
    var closeIV: ImageView? = null

    @InjectView
    var guideIV: ImageView? = null

    @InjectView
    var guideCheckBtn: CheckBox? = null

    override fun getLayoutResId(): Int =
         R.layout.hs_inquiry_dialog_guide

    override fun initViews(view: View?) {
        // RGB_565 uses two bytes per pixel and drops alpha, ImageScaleType.NONE keeps the image
        // unscaled, and the bitmap is cached both in memory and on disk.
        val options = DisplayImageOptions.Builder().bitmapConfig(Bitmap.Config.RGB_565).imageScaleType(ImageScaleType.NONE).cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).build()
        ImageLoader.getInstance().displayImage(SysConfigCache.getConfigValue(DynamicConfigEnum.OLT_GUIDE_PIC_URL), guideIV, options)
        closeIV?.let { it.setOnClickListener(object: DebouncedClickListener() {
            override fun onDebouncedClick(view: View?) {
                // Remember that the user no longer wants to see the guide
                if (guideCheckBtn!!.isChecked) {
                    // An unticked box writes nothing, so any value saved earlier stays as it was.
                    SpUtils.saveSetting("guideShowFile", "guideShow", true)
                }
                dismiss()
            }

        }) }
    }

    override fun adjustLayoutParams(params: WindowManager.LayoutParams?) {
        super.adjustLayoutParams(params)
        // The window takes 80% of each screen side, e.g. a 1080 by 1920 screen gives an 864 by
        // 1536 dialog.
        params?.width = (DisplayUtils.getScreenShortSide() * 0.8f).toInt()
        params?.height = (DisplayUtils.getScreenLongSide() * 0.8f).toInt()
    }

    override fun getGravity(): Int =
         Gravity.CENTER

}
