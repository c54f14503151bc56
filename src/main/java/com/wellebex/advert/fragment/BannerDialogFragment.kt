/*
 * Shows the first item of a list of ad records as a centered, full-width image dialog.
 * onCreateDialog builds the window, injects the two image views and binds them before returning.
 * Items may be BannerInfoRes or AccurateAdRes, read through their cover URL fields. Tapping the
 * image passes that same item to the advert provider, and tapping the close icon dismisses the
 * dialog.
 */
package com.wellebex.advert.fragment

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import androidx.fragment.app.DialogFragment
import com.wellebex.advert.R
import com.wellebex.advert.constants.AdvertConstants
import com.wellebex.advert.providers.IAdvertProvider
import com.wellebex.base.activity.WellebexBaseActivity
import com.wellebex.base.annotation.InjectView
import com.wellebex.base.util.ViewInjector
import com.wellebex.core.util.ImageOptionsUtil
import com.wellebex.netbus.response.advert.AccurateAdRes
import com.wellebex.netbus.response.advert.BannerInfoRes
import com.wellebex.router.RouterFacade
import com.nostra13.universalimageloader.core.ImageLoader
import java.io.Serializable

/**
 * Banner对话框
 */
class BannerDialogFragment(private val banners: List<Serializable>) : DialogFragment(), View.OnClickListener {

    @InjectView
    private var bannerIV: ImageView? = null

    @InjectView
    private var closeIV: ImageView? = null

    private var imageOptions = ImageOptionsUtil.getImageOptions(R.color.wellebex_app_color_divide_deeper)

    /**
     * Looked up once per instance through the router. The safe cast leaves it null when the path
     * does not resolve to an IAdvertProvider, and image taps then do nothing.
     */
    private val advertProvider = RouterFacade.build(AdvertConstants.advertProviderPath).navigation() as? IAdvertProvider

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val mView: View = View.inflate(context, R.layout.hs_fragment_banner_dialog, null)
        // context!! throws if the fragment is not attached when the dialog is built.
        val dialog: Dialog = Dialog(context!!, R.style.CommonDialogStyle)
        dialog.setContentView(mView)
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(true)
        val window = dialog.window
        window?.decorView?.setPadding(0, 0, 0, 0)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.setGravity(Gravity.CENTER)

        //设置宽高
        val lp = window?.attributes
        // Zero decor padding together with MATCH_PARENT width lets the content span the screen
        // width. The height follows the content.
        lp?.width = WindowManager.LayoutParams.MATCH_PARENT
        lp?.height = WindowManager.LayoutParams.WRAP_CONTENT
        window?.attributes = lp

        // 注册控件
        ViewInjector.inject(this, DialogFragment::class.java, mView)
        // 绑定控件数据
        bindViews()
        return dialog
    }

    private fun bindViews() {
        // Only banners[0] is read, here and in onClick, so the list must hold at least one item or
        // this throws IndexOutOfBoundsException. Any type other than the two handled ones gives a
        // null cover URL.
        val bannerCover = when (val banner = banners[0]) {
            is BannerInfoRes -> banner.cover
            is AccurateAdRes -> banner.adCoverUrl
            else -> null
        }
        ImageLoader.getInstance().displayImage(bannerCover, bannerIV, imageOptions)
        closeIV?.setOnClickListener(this)
        bannerIV?.setOnClickListener(this)
    }

    /**
     * Shows the dialog through the activity's supportFragmentManager under the given tag.
     */
    fun showDialog(context: WellebexBaseActivity, tag: String?) {
        show(context.supportFragmentManager, tag)
    }

    override fun onClick(v: View?) {
        when (v) {
            closeIV -> dismiss()
            // Passes the raw item, not its cover URL, to the provider. The dialog stays open after
            // the event.
            bannerIV -> advertProvider?.onAdvertEvent(context, banners[0])
        }
    }
}
