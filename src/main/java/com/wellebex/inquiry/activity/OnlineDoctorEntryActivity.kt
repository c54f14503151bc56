/*
 * Shows an inquiry entry screen whose four rows each open a page of a WeChat mini program.
 * initEvents attaches the toolbar back action, reads the consType extra and binds the rows. Each
 * row handler passes a fixed index to launchMiniProgram, which picks the page path and sends a
 * WXLaunchMiniProgram request through a WeChat API object built from the app id in resources. The
 * click handlers make no request to this app's own server; they only hand off to WeChat.
 */
package com.wellebex.inquiry.activity

import android.view.View
import androidx.appcompat.widget.Toolbar
import com.alibaba.android.arouter.facade.annotation.Route
import com.wellebex.abs.param.ParamMap
import com.wellebex.base.activity.YtBindingBaseActivity
import com.wellebex.base.annotation.InjectView
import com.wellebex.inquiry.databinding.HsInquiryActivityOnlineDoctorEntryBinding
import com.wellebex.main.R
import com.wellebex.net.listener.IHttpRequestListener
import com.wellebex.systemset.netbiz.request.SystemSetRequest
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * 在线医生入口页面
 */
@Route(path = "/inquiry/OnlineDoctorEntryActivity")
class OnlineDoctorEntryActivity : YtBindingBaseActivity<HsInquiryActivityOnlineDoctorEntryBinding>() {

    @InjectView
    private var wellebexToolBar: Toolbar? = null

    /**
     * Set from the consType extra in readConsType, and null when the caller did not supply it.
     */
    private var consType: String? = null

    override fun getLayoutId(): Int {
        return com.wellebex.inquiry.R.layout.hs_inquiry_activity_online_doctor_entry
    }

    override fun onBindingReady() {
        // 空实现
    }

    override fun createBinding(contentView: View): HsInquiryActivityOnlineDoctorEntryBinding {
        return HsInquiryActivityOnlineDoctorEntryBinding.bind(contentView)
    }

    /**
     * The back action, the extras and the listeners are set up in this order on each call.
     */
    override fun initEvents() {
        setupToolbarBack(wellebexToolBar)
        readConsType()
        bindClickListeners()
    }

    private fun readConsType() {
        consType = intent.getStringExtra("consType")
    }

    private fun bindClickListeners() {
        // The rows map to indexes as follows: regRL to 0, takeNumRL to 1, onlineDoctorRL to 2 and
        // payRL to 3.
        binding.regRL.setOnClickListener { onNoticeClick() }
        binding.takeNumRL.setOnClickListener { onRecordClick() }
        binding.onlineDoctorRL.setOnClickListener { onRecordTypeTwoClick() }
        binding.payRL.setOnClickListener { onRecordTypeThreeClick() }
    }

    /**
     * 提交后跳转
     * @param nextAction 下一个 Action
     * @param paramData 参数
     */
    private fun submitAndOpen(
        type: String?,
        nextAction: String?,
        paramData: ParamMap?
    ) {
        showProgress(this)
        SystemSetRequest.submitMsgInterceptType(this, false, type, object : IHttpRequestListener<Any> {
            override fun onSuccess(data: Any?, list: List<Any?>?, msg: String?) {
                dismissProgress()
                startActivityByActionWithParams(nextAction, paramData)
            }

            override fun onFail(code: String?, msg: String?) {
                dismissProgress()
            }
        })
    }

    private fun onNoticeClick() {
        launchMiniProgram(0)
    }

    private fun onRecordClick() {
        launchMiniProgram(1)
    }

    private fun onRecordTypeTwoClick() {
        launchMiniProgram(2)
    }

    private fun onRecordTypeThreeClick() {
        launchMiniProgram(3)
    }

    /**
     * PATH：
     * 0 公告：/pages/notice/index?noticeType=9&project=2（经 pages/home-page/index 打开）
     * 1：/online/pages/online-record-list/index?registerType=A
     * 2、3：/online/pages/online-record-list/index
     */
    private fun launchMiniProgram(type: Int?) {
        // For any index other than 0 to 3 the path stays null, and the request is still sent with
        // that null path.
        var path: String? = null
        when (type) {
            // The inner page and its query are percent-encoded so that they stay inside the home
            // page's single url parameter and are not read as the home page's own query keys.
            0 -> path = "pages/home-page/index?url=%2Fpages%2Fnotice%2Findex%3FnoticeType%3D9%26project%3D2"
            1, 2, 3 -> {
                path = "online/pages/online-record-list/index"
                // Indexes 2 and 3 share the bare list path; only index 1 appends the flag, so 1
                // gives "online/pages/online-record-list/index?registerType=A".
                if (type == 1) {
                    path += "?registerType=A"
                }
            }
        }

        // A new API object is created on every tap, using the WeChat app id from string resources;
        // sendReq hands the request to the WeChat client.
        val wxApi = WXAPIFactory.createWXAPI(this, getString(R.string.wellebex_socialize_weixin_appid))
        val req = WXLaunchMiniProgram.Req()
        req.userName = "YOUR_MINI_PROGRAM_ORIGINAL_ID"
        req.path = path
        // In the WeChat SDK's mini program type constants, 0 selects the release build.
        req.miniprogramType = 0
        wxApi.sendReq(req)
    }
}
