/*
 * Hosts a routed screen that, depending on a business-type code from its arguments, shows either a
 * QR-code area or a page in an embedded WebView. initViews sets the order: argument injection,
 * face-check manager, WebView client, click handler, then the mode switch. The WebView client
 * passes any URL the face-check manager accepts to that manager for a liveness check instead of
 * navigating to it. QR bitmaps come from QrCodeBitmapTask, whose callback toggles the container's
 * visibility.
 */
package com.wellebex.medical.insurance.fragment

import android.graphics.Bitmap
import android.net.http.SslError
import android.os.Build
import android.text.TextUtils
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.alibaba.android.arouter.facade.annotation.Route
import com.wellebex.base.fragment.YtBindingBaseFragment
import com.wellebex.base.util.ToastHelper
import com.wellebex.base.util.WebViewSettings
import com.wellebex.core.listener.DebouncedClickListener
import com.wellebex.core.util.AppDeviceUtils
import com.wellebex.medical.insurance.R
import com.wellebex.medical.insurance.databinding.HsMedinsFragmentBeijingBinding
import com.wellebex.medical.insurance.enums.MedInsBizType
import com.wellebex.router.HsAutowired
import com.wellebex.router.RouterFacade
import com.wellebex.zxing.task.QrCodeBitmapTask
import com.syvero.facesdk.facecheck.ToonFaceCheckCallBack
import com.syvero.facesdk.facecheck.ToonFaceManager

@Route(
    path = "/medins/MedInsBJFragment"
)
class MedInsBJFragment : YtBindingBaseFragment<HsMedinsFragmentBeijingBinding>() {

    /**
     * Compared with MedInsBizType codes; the default 0 equals BAR_CODE, so without an argument the
     * QR mode is chosen.
     */
    @HsAutowired
    var medInsBizType = 0

    @HsAutowired
    var url: String? = null

    /**
     * Assigned in initToonFaceManager; reading it before then throws because it is lateinit.
     */
    lateinit var toonFaceManager: ToonFaceManager

    override fun getLayoutId(): Int = R.layout.hs_medins_fragment_beijing

    override fun createBinding(contentView: View): HsMedinsFragmentBeijingBinding {
        return HsMedinsFragmentBeijingBinding.bind(contentView)
    }

    override fun initViews() {
        // Placed first because showBizView reads the @HsAutowired fields.
        RouterFacade.injectWithBundle(this, arguments)
        initToonFaceManager()
        setupWebView()
        setupImageClick()
        showBizView()
    }

    override fun onBindingReady() {
    }

    private fun generateQrCode(qrCode: String?) {
        // Null or empty input stops here with a toast, and no task is started.
        if (TextUtils.isEmpty(qrCode)) {
            ToastHelper.showToast("没有可生成的二维码")
            return
        }
        val width = AppDeviceUtils.dpToPx(340f)
        val height = AppDeviceUtils.dpToPx(340f)
        // The image view gets the same pixel size as the requested bitmap.
        binding?.qrCodeIV?.layoutParams?.width = width
        binding?.qrCodeIV?.layoutParams?.height = height
        val qrCodeBitmapTask = QrCodeBitmapTask(
            activity, object : QrCodeBitmapTask.BitmapCallback {
                override fun onSuccess(bitmap: Bitmap?) {
                    // When binding is null, these updates are skipped.
                    binding?.qrCodeLL?.visibility = View.VISIBLE
                    binding?.qrCodeIV?.setImageBitmap(bitmap)
                }

                override fun onFailure() {
                    // A failure hides the whole QR container, not just the image.
                    binding?.qrCodeLL?.visibility = View.GONE
                    ToastHelper.showToast("二维码生成失败")
                }

                override fun onStart() {}
            }, qrCode, "3", width, height, 0)
        qrCodeBitmapTask.execute(0)
    }

    private fun showBizView() {
        // For example, 0 shows the QR area and 2 loads url in the WebView; 1 (PAY) or any other
        // value changes neither view.
        if (medInsBizType == MedInsBizType.BAR_CODE.type) {
            binding?.qrCodeLL?.visibility = View.VISIBLE
            refreshBarCode()
        } else if (medInsBizType == MedInsBizType.USER_ACTIVE_AUTH.type) {
            binding?.bjWebView?.visibility = View.VISIBLE
            binding?.bjWebView?.loadUrl(url)
        }
    }

    private fun initToonFaceManager() {
        // The manager receives the WebView, so this runs before setupWebView and before any page
        // is loaded.
        toonFaceManager = ToonFaceManager.Builder().setActivity(activity)
            .setWebView(binding?.bjWebView).setToonFaceCheckCallBack(FaceCheckCallback()).build()
    }

    private fun setupImageClick() {
        binding?.qrCodeIV?.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(button: View?) {
                refreshBarCode()
            }
        })
    }

    private fun setupWebView() {
        WebViewSettings.applySettings(binding?.bjWebView)
        binding?.bjWebView?.webViewClient = object : WebViewClient() {
            override fun onReceivedSslError(
                view: WebView?,
                handler: SslErrorHandler?,
                error: SslError?
            ) {
                // Any SSL error cancels the request instead of proceeding with it.
                handler?.cancel()
            }

            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                // Returning true consumes the navigation after the liveness check starts; false
                // lets the WebView load the URL itself.
                if (toonFaceManager.canHandle(url)) {
                    toonFaceManager.startLivingCheck(url)
                    return true
                }
                return false
            }

            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?
            ): Boolean {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // On API 21 and above the request's URL is checked; a null request becomes the
                    // text "null" through Kotlin's nullable toString.
                    if (toonFaceManager.canHandle(request?.url.toString())) {
                        toonFaceManager.startLivingCheck(request?.url.toString())
                        return true
                    }
                } else {
                    if (toonFaceManager.canHandle(request.toString())) {
                        toonFaceManager.startLivingCheck(request.toString())
                        return true
                    }
                }
                return false
            }
        }
    }

    /**
     * 刷新医保码
     */
    private fun refreshBarCode() {
    }

    /**
     * Nested rather than inner, so it holds no reference to the fragment; both outcomes only show
     * a toast.
     */
    class FaceCheckCallback internal constructor() : ToonFaceCheckCallBack {
        override fun onSuccess() {
            ToastHelper.showToast("人脸成功")
        }

        override fun onFail(identifyState: Int) {
            ToastHelper.showToast("人脸失败")
        }
    }
}
