/*
 * Entry screen for taking a queue number, with three routes from the bound layout. otherView opens
 * the register notice screen flagged for other platforms. consView launches a WeChat mini program
 * at a fixed page. medicalView first asks the server through submitMsgInterceptType about
 * "medicareChange", then opens either the medical insurance notice or the screen started by the
 * DOCTORSCHED_DEVELOPING action. Views come from the binding made in createBinding, while the
 * toolbar is injected.
 */
package com.wellebex.inquiry.activity

import android.view.View
import androidx.appcompat.widget.Toolbar
import com.alibaba.android.arouter.facade.annotation.Route
import com.wellebex.abs.param.ParamMap
import com.wellebex.base.activity.YtBindingBaseActivity
import com.wellebex.base.annotation.InjectView
import com.wellebex.bridge.constants.RegisterActionConstants
import com.wellebex.core.listener.DebouncedClickListener
import com.wellebex.inquiry.databinding.HsInquiryActivityTakeNumberMainBinding
import com.wellebex.main.R
import com.wellebex.net.listener.IHttpRequestListener
import com.wellebex.router.RouterFacade
import com.wellebex.systemset.netbiz.request.SystemSetRequest
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * 排号页面
 */
@Route(path = "/inquiry/TakeNumberMainActivity")
class TakeNumberMainActivity : YtBindingBaseActivity<HsInquiryActivityTakeNumberMainBinding>() {

    @InjectView()
    private var wellebexToolBar: Toolbar? = null

    /**
     * Nothing happens here; all wiring is done in initEvents.
     */
    override fun onBindingReady() {

    }

    override fun createBinding(contentView: View): HsInquiryActivityTakeNumberMainBinding {
        val hsInquiryActivityTakeNumberMainBinding: HsInquiryActivityTakeNumberMainBinding = HsInquiryActivityTakeNumberMainBinding.bind(contentView)
        return hsInquiryActivityTakeNumberMainBinding
    }

    override fun getLayoutId(): Int {
        return com.wellebex.inquiry.R.layout.hs_inquiry_activity_take_number_main
    }

    override fun initEvents() {
        setupToolbarBack(wellebexToolBar)
        bindClickListeners()
    }

    private fun bindClickListeners() {
        binding.otherView.setOnClickListener(RegisterNoticeClickListener())
        binding.consView.setOnClickListener(object : DebouncedClickListener() {

            override fun onDebouncedClick(view: View?) {
                // A new API instance is created on every click, using the app id from string
                // resources.
                var api = WXAPIFactory.createWXAPI(this@TakeNumberMainActivity, getString(R.string.wellebex_socialize_weixin_appid))
                val req = WXLaunchMiniProgram.Req()
                req.userName = "YOUR_MINI_PROGRAM_ID" // 填写小程序原始ID
                // The page path carries registerType=A as its query.
                req.path = "online/pages/online-record-list/index?registerType=A"
                req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE// 0为正式版，1为测试版 2为体验版

                api.sendReq(req)
            }
        })
        binding.medicalView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View?) {
                checkMedicareChange()
            }
        })

    }

    private fun checkMedicareChange() {
        // The progress dialog is dismissed in both callbacks, so it closes whether the request
        // succeeds or fails.
        showProgress(this)
        SystemSetRequest.submitMsgInterceptType(
            this,
            false,
            "medicareChange",
            object : IHttpRequestListener<Any> {
                override fun onFail(
                    errorNo: String?,
                    errorMessage: String?
                ) {
                    // On failure nothing is opened and no message is shown.
                    dismissProgress()
                }

                override fun onSuccess(
                    data: Any?,
                    data2: List<Any>?,
                    message: String?
                ) {
                    dismissProgress()
                    // Only the string "1" opens the insurance notice. Example: "1" leads to the
                    // notice; "0", null or a non-string value leads to the DOCTORSCHED_DEVELOPING
                    // screen.
                    if ("1" == data) {
                        RouterFacade.build("/register/MedicalInsuranceTakeNoNoticeActivity")
                            .navigate()
                    } else {
                        val paramMap = ParamMap()
                        // title is this activity's title, passed on for the target screen.
                        paramMap.put("developingModuleTitle", title)
                        startActivityByActionWithParams(
                            RegisterActionConstants.ACTION_DOCTORSCHED_DEVELOPING.`val`(),
                            paramMap
                        )
                    }
                }
            })
    }


    /**
     * 其他平台
     */
    class RegisterNoticeClickListener : DebouncedClickListener() {
        /**
         * A nested class with no reference to the activity. It always sets isOtherplatReglist to
         * true.
         */
        override fun onDebouncedClick(view: View?) {
            RouterFacade.build("/register/RegisterNoticeActivity")
                .withBoolean("isOtherplatReglist", true)
                .navigate()
        }
    }


}
