/*
 * Configures the inherited BaseNoticeActivity screen for the queue-number notice: a fixed notice
 * id, texts from string resources, and an empty back-button text. Confirming with the next button
 * moves the flow on to patient selection.
 */
package com.wellebex.inquiry.activity

import com.alibaba.android.arouter.facade.annotation.Route
import com.wellebex.bridge.activity.BaseNoticeActivity
import com.wellebex.inquiry.R
import com.wellebex.router.RouterFacade

/**
 * 排号须知
 */
@Route(path = "/inquiry/TakeNumberNoticeActivity")
class TakeNumberNoticeActivity : BaseNoticeActivity() {
    override val noticeId: String? get() {
        // A fixed id, so the notice content is the same on every visit.
        return "notice_otherReg_online"
    }

    override val titleText: String? get() {
        return getString(R.string.hs_inquiry_take_number_notice_title)
    }

    override val noticeCheckText: String? get() {
        return getString(R.string.hs_inquiry_take_number_notice_readknow)
    }

    override val uncheckedHint: String? get() {
        return getResources().getString(R.string.hs_inquiry_notice_take_number_read_tip)
    }

    override val backButtonText: String? get() {
        return ""
    }

    override val nextButtonText: String? get() {
        return getString(R.string.wellebex_register_notice_sure)
    }

    override fun onExtraSetup() {

    }

    override fun initContent() {
        // 注入路由的参数
        RouterFacade.inject(this,intent.extras)
    }

    override fun onNextClick() {
        // The next screen is opened without any extras.
        RouterFacade.build("/inquiry/TakeNumberPatSelectActivity")
            .navigate()
    }
}
