/*
 * Shows the recharge notice, picking the meal-card or hospital title, notice id, hint and checkbox
 * text from the injected rechargeType. After confirmation it routes to patient selection with the
 * same type.
 */
package com.wellebex.recharge.activity

import com.alibaba.android.arouter.facade.annotation.Route
import com.wellebex.bridge.activity.BaseNoticeActivity
import com.wellebex.recharge.R
import com.wellebex.router.HsAutowired
import com.wellebex.router.RouterFacade

/**
 * 充值须知
 * */
@Route(path = "/recharge/RechargeNoticeActivity")
class RechargeNoticeActivity : BaseNoticeActivity() {

    /**
     * Every getter picks the meal variant only for "meal". Any other value, null included, gets
     * the hospital variant.
     */
    @HsAutowired
    private var rechargeType: String? = null

    /**
     * Injecting here lets the getters below read the routed type.
     */
    override fun initContent() {
        RouterFacade.injectWithBundle(this, intent.extras)
    }

    override val nextButtonText: String? get() {
        return getString(R.string.wellebex_register_notice_sure)
    }

    override val titleText: String? get() {
        return if ("meal" == rechargeType) {
            getString(R.string.hs_recharge_meal_notice_title)
        } else {
            getString(R.string.hs_recharge_hos_notice_title)
        }
    }

    override val noticeId: String? get() {
        return if ("meal" == rechargeType) {
            "foodCardRechargeNotice"
        } else {
            "hospitalRechargeNotice"
        }
    }

    override val uncheckedHint: String? get() {
        return if ("meal" == rechargeType) {
            resources.getString(R.string.hs_recharge_notice_meal_read_tip)
        } else {
            resources.getString(R.string.hs_recharge_notice_hos_read_tip)
        }
    }

    override val noticeCheckText: String? get() {
        return if ("meal" == rechargeType) {
            resources.getString(R.string.hs_recharge_meal_notice_readknow)
        } else {
            resources.getString(R.string.hs_recharge_hos_notice_readknow)
        }
    }

    override val backButtonText: String? get() {
        return ""
    }

    /**
     * Passing rechargeType forward keeps the later screens on the same meal or hospital branch.
     */
    override fun onNextClick() {

        RouterFacade.build("/recharge/RechargePatSelectActivity")
            .withString("rechargeType", rechargeType)
            .navigate()
    }

    override fun onExtraSetup() {

    }
}
