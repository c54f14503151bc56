/*
 * Cashier page for a recharge bill. It reads patient and bill details from the route extras,
 * embeds a PayFragment set up through a Bundle, and enables its own pay button once a channel is
 * chosen. A press on the pay button hands payTaskInfo to the fragment through PayTaskListener.
 * Results come back through onPayResult, are stored in payResult, and are handled at once, or on
 * the next onResume if the page is paused. Success from either handlePayResult or a
 * RegWeixinPayEvent navigates to the result screen and finishes. The user-status and EventBus
 * registrations made in initEvents are removed in onDestroy.
 */
package com.wellebex.recharge.activity

import android.content.Context
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.alibaba.android.arouter.facade.annotation.Route
import com.wellebex.base.activity.YtBindingBaseActivity
import com.wellebex.base.annotation.InjectView
import com.wellebex.bridge.configuration.enums.DynamicConfigEnum
import com.wellebex.core.app.AppManager
import com.wellebex.core.listener.DebouncedClickListener
import com.wellebex.pay.entity.PayResultData
import com.wellebex.pay.entity.PayTaskInfo
import com.wellebex.pay.enums.PayBizType
import com.wellebex.pay.enums.PayChannel
import com.wellebex.pay.enums.PayResourceType
import com.wellebex.pay.fragment.PayFragment
import com.wellebex.pay.xiehe.netbiz.response.RegWeixinPayEvent
import com.wellebex.recharge.R
import com.wellebex.recharge.databinding.HsActivityRechargePayBinding
import com.wellebex.router.HsAutowired
import com.wellebex.router.RouterFacade
import com.wellebex.systemset.entity.PayResultEntity
import com.wellebex.udb.listener.IUserStatusListener
import com.wellebex.udb.manager.WellebexServerManager
import com.wellebex.udb.manager.WellebexUserManager
import de.greenrobot.event.EventBus
import app.pay.PayListener
import app.pay.PayResultListener
import app.pay.PayTaskListener

@Route(path = "/recharge/RechargePayActivity")
class RechargePayActivity : YtBindingBaseActivity<HsActivityRechargePayBinding>(), Toolbar.OnMenuItemClickListener, IUserStatusListener, PayResultListener, PayListener {

    /**
     * Its countDown is reset to 0 on every pay click before the object goes to payHandler.
     */
    var payTaskInfo: PayTaskInfo = PayTaskInfo()
    /**
     * One instance lives for the whole activity. showPayFragment gives it arguments and adds or
     * shows it.
     */
    private var payFragment: PayFragment = PayFragment()
    /**
     * Set in showPayFragment only if payFragment implements PayTaskListener. While it is null, pay
     * clicks do nothing.
     */
    private var payHandler: PayTaskListener? = null
    /**
     * Set by onPayResult and cleared by each pay click. handlePayResult reads it.
     */
    private var payResult: PayResultEntity? = null

    /**
     * Both this field and patientIdLong are injected from the "patId" extra, one as String and one
     * as Long. The result screen receives them as "patientId" and "patId".
     */
    @HsAutowired
    private var patId: String? = null

    /**
     * 页面是否已暂停
     */
    private var isPaused = false

    /**
     * 正在支付
     */
    private var isWaitingResult = false

    /**
     * 是否已选择支付渠道
     */
    private var hasPayChannel = false

    /**
     * 就诊卡
     */
    @HsAutowired
    private var patientIDCard: String? = null

    /**
     * patient名称
     */
    @HsAutowired
    private var patientName: String? = null

    /**
     * 就诊人id
     */
    @HsAutowired(name = "patId")
    private var patientIdLong: Long? = null

    /**
     * 就诊人接入id
     */
    @HsAutowired
    private var patientAccId: String? = null

    /**
     * 充值账单id
     */
    @HsAutowired
    private var chargeId: Long? = null

    /**
     * 费用
     */
    @HsAutowired
    private var totalFee: Double? = null

    /**
     * Forwarded to the result screen only by handlePayResult, not by the EventBus path.
     */
    @HsAutowired
    private var admState: String? = null

    /**
     * 充值类型
     */
    @HsAutowired
    private var rechargeType: String? = null

    @InjectView
    private var wellebexToolBar: Toolbar? = null
    /**
     * Cached lazily from supportFragmentManager in showPayFragment.
     */
    private var fragmentManager: FragmentManager? = null

    override fun getLayoutId(): Int {
        return R.layout.hs_activity_recharge_pay
    }

    override fun initEvents() {
        // Injection must come first, because every field used below, and later by the fragment
        // bundle, comes from these extras.
        RouterFacade.injectWithBundle(this, intent.extras)
        showDefaultState()
        setupToolbarBack(wellebexToolBar)
        wellebexToolBar?.inflateMenu(R.menu.wellebex_menu_home)
        wellebexToolBar?.setOnMenuItemClickListener(this)
        // Removed in onDestroy. While registered, a login finishes this page.
        WellebexUserManager.getInstance().addStatusListener(this)
        //注册EventBus
        EventBus.getDefault().register(this)

        binding.payAmountText.text = "¥ $totalFee"
        // The pay views start hidden. onPayCancel reveals them only for a fee above zero.
        binding.payBottomLayout.visibility = View.GONE
        binding.amountView.visibility = View.GONE
        binding.payButton.setOnClickListener(payClickListener)
        binding.noticeView.visibility = View.GONE
        // "meal" selects the meal pay-channel hint, and any other value selects the hospitalized
        // one.
        binding.noticeView.setContent(if (rechargeType == "meal") DynamicConfigEnum.MEALRECHARGE_BALANCE_PAYCHANNEL_HINT else DynamicConfigEnum.HOSPITALIZED_RECHARGE_BALANCE_PAYCHANNEL_HINT)

        showPayFragment()
    }

    override fun onLogin() {
        finish()
    }

    /**
     * The fee is ignored. Only whether a channel exists decides the button state and
     * hasPayChannel.
     */
    override fun payByChannel(channel: PayChannel?, fee: Double) {
        hasPayChannel = channel != null
        if (channel == null) {
            setPayEnabled(false)
        } else {
            setPayEnabled(true)
        }
    }

    override fun createBinding(contentView: View): HsActivityRechargePayBinding {
        return HsActivityRechargePayBinding.bind(contentView)
    }

    override fun onDestroy() {
        super.onDestroy()
        WellebexUserManager.getInstance().removeStatusListener(this)
        EventBus.getDefault().unregister(this)
    }

    fun onEventMainThread(event: RegWeixinPayEvent?) {
        // Only a success event navigates. Null or failure events are ignored.
        if (event != null && event.isPaysuccess) {
            RouterFacade.build("/recharge/RechargePayResultActivity")
                    .withString("patientId", patId)
                    .withString("patientIDCard", patientIDCard)
                    .withLong("patId", patientIdLong)
                    .withString("patientAccId", patientAccId)
                    .withString("patientName", patientName)
                    .withString("rechargeType", rechargeType)
                    .withLong("chargeId", chargeId)
                    .navigation()
            // Finishing removes the cashier, so back from the result screen does not return here.
            finish()
        }
    }

    override fun onMenuItemClick(item: MenuItem?): Boolean {
        when (item?.itemId) {
            R.id.toolbarHomeBtn -> {
                startHomeActivity()
            }
        }
        // Returns false for every item, the home button included.
        return false
    }

    override fun onPause() {
        super.onPause()
        isPaused = true

        // If a pay attempt left the button disabled while no progress is showing and a channel is
        // chosen, the button is re-enabled so the user can retry on return.
        if (!isProgressShowing && !binding.payButton.isEnabled && hasPayChannel) {
            setPayEnabled(true)
        }
    }

    override fun onPayResult(success: Boolean, data: PayResultData?) {
        // The result is always stored first. When the page is paused, handling waits for onResume,
        // but the progress is dismissed either way.
        payResult = PayResultEntity(success, data)
        if (!isPaused) {
            handlePayResult()
        }
        dismissProgress()
    }

    override fun onResume() {
        super.onResume()
        isPaused = false
        // Returns at once when no result is stored, so a plain resume does nothing.
        handlePayResult()
    }

    override fun cancelRequest(context: Context?) {
        // Resets the waiting flag and re-enables the button before the base class cancels, but
        // only after a pay attempt with a chosen channel.
        if (!binding.payButton.isEnabled && hasPayChannel) {
            isWaitingResult = false
            setPayEnabled(true)
        }
        super.cancelRequest(context)
    }

    override fun onPaySuccess() {
        // Hides the same three views that onPayCancel can reveal.
        binding.payBottomLayout.visibility = View.GONE
        binding.noticeView.visibility = View.GONE
        binding.amountView.visibility = View.GONE
    }

    /**
     * payResult is cleared only when a new payment starts, so every onResume until then runs this
     * again. For a cancelled payment that only re-enables the button.
     */
    private fun handlePayResult() {
        if (payResult == null || payResult!!.payResultData == null) {
            return
        }

        isWaitingResult = false

        // The button is re-enabled before the branches, so the cancel and failure paths leave it
        // usable.
        setPayEnabled(true)

        if (payResult!!.payResultData.isUserCancel) {
            // 用户取消支付，停留在收银台页面
            return
        }
        // A failure that is not a user cancel stays on the page with the button enabled, and no
        // message is shown here.
        if (payResult!!.isSuccess) {
            // 支付成功，结束本页面
            RouterFacade.build("/recharge/RechargePayResultActivity")
                    .withString("patientId", patId)
                    .withString("patientIDCard", patientIDCard)
                    .withString("patientAccId", patientAccId)
                    .withLong("patId", patientIdLong)
                    .withString("patientName", patientName)
                    .withString("rechargeType", rechargeType)
                    .withLong("chargeId", chargeId)
                    .withString("admState", admState)
                    .navigation()
            finish()
        }
    }

    override fun onPayCancel() {
        // A null fee counts as 0.0, so the views stay hidden. For example, a fee of 12.5 reveals
        // them.
        if ((totalFee ?: 0.0) > 0.0) {
            binding.payBottomLayout.visibility = View.VISIBLE
            binding.noticeView.visibility = View.VISIBLE
            binding.amountView.visibility = View.VISIBLE
        }
    }

    override fun onBindingReady() {

    }

    override fun onLogout() {

    }

    /* 显示支付Fragment */
    private fun showPayFragment() {
        // Any exception is logged and the fragment is not shown.
        try {
            if (fragmentManager == null) {
                fragmentManager = supportFragmentManager
            }
            val fm: FragmentManager? = fragmentManager
            val ft: FragmentTransaction = fm!!.beginTransaction()
            val fragment: PayFragment = payFragment
            if (fragment is PayTaskListener) {
                payHandler = fragment
            }
            // Disabled before display. Payment is started from this activity's payButton through
            // payHandler.
            payFragment.setPayEnabled(false)

            // 传入收银台所需参数
            val bundle = Bundle()
            bundle.putSerializable("payBizType", if (rechargeType == "meal") PayBizType.MEAL_CARD_RECHARGE else PayBizType.RECHARGE)
            bundle.putSerializable("resourceType", PayResourceType.HOS)
            // chargeId goes in as text. A null patientIdLong becomes 0 and a null totalFee becomes
            // 0.0.
            bundle.putString("payBizId", chargeId.toString())
            bundle.putLong("hosId", WellebexServerManager.getWellebexHosId().toLong())
            bundle.putLong("patId", patientIdLong ?: 0L)
            bundle.putString("patientName", patientName)
            bundle.putDouble("totalFee", totalFee ?: 0.0)
            // false tells the fragment the order already exists, since payBizId carries the bill
            // id.
            bundle.putBoolean("bizCreateOrder", false)
            payFragment.arguments = bundle
            // Shows an already added fragment instead of adding it again.
            if (payFragment.isAdded) {
                ft.show(payFragment)
            } else {
                ft.add(R.id.payFrameLayout, payFragment)
            }
            ft.commitAllowingStateLoss()
        } catch (e: Exception) {
            AppManager.getInstance().logger.logError(e)
        }
    }

    override fun setPayEnabled(enable: Boolean): Unit {
        binding.payButton.isEnabled = enable
    }

    private var payClickListener: View.OnClickListener = object : DebouncedClickListener() {
        // Wrapped in DebouncedClickListener so that rapid repeated taps do not start several
        // tasks.
        override fun onDebouncedClick(view: View) {
            if (payHandler != null) {
                showProgress(this@RechargePayActivity)
                // The button stays disabled until handlePayResult, cancelRequest or onPause
                // re-enables it.
                setPayEnabled(false)
                payTaskInfo.countDown = 0
                // Clearing the old result first keeps onResume from handling a stale result while
                // the new task runs.
                payResult = null
                isWaitingResult = true
                payHandler!!.onTaskReady(payTaskInfo)
            }
        }
    }
}
