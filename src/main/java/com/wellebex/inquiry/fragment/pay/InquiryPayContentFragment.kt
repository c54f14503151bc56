/*
 * Shows the payment summary for an inquiry from values passed in the fragment arguments: a pay
 * countdown, an optional tip for the INTERNET type, and either a single fee line or an OLT
 * breakdown of total, medicare and self-paid amounts. initViews reads the arguments through
 * readArguments, starts a PayCountDownTimer that rewrites the countdown text each second, fills
 * the fee views and then hides them all. A caller must call setFeeViewsVisible(true) afterwards to
 * reveal them. onDestroy cancels the timer.
 */
package com.wellebex.inquiry.fragment.pay

import android.content.Context
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.wellebex.base.annotation.InjectView
import com.wellebex.base.fragment.WellebexBaseFragment
import com.wellebex.base.util.ToastHelper
import com.wellebex.bridge.configuration.enums.DynamicConfigEnum
import com.wellebex.core.util.StringUtils2
import com.wellebex.inquiry.R
import com.wellebex.inquiry.util.InquiryChatUtils
import com.wellebex.multimedia.contants.MessageClassType
import app.config3.SysConfigCache

class InquiryPayContentFragment : WellebexBaseFragment() {

    @InjectView
    var consTipLayout: LinearLayout? = null
        private set

    @InjectView
    var consTipTV: TextView? = null
        private set

    @InjectView
    var payCountDownTV: TextView? = null
        private set

    @InjectView
    var medicareFeeTV: TextView? = null
        private set

    @InjectView
    var selfFeeTV: TextView? = null
        private set

    @InjectView
    var allFeeTV: TextView? = null
        private set

    @InjectView
    var feeTV: TextView? = null
        private set

    @InjectView
    var feeTypeTV: TextView? = null
        private set

    @InjectView
    var feeView: View? = null
        private set

    @InjectView
    var oltFeeView: View? = null
        private set

    //问诊类型
    var consType: String? = null

    //总费用
    private var costTotal: Double = 0.toDouble()

    //医保支付
    private var costYiBao: Double = 0.toDouble()

    //自费
    private var payFee: Double = 0.toDouble()

    //费用类型
    private var feeType: String? = null

    //支付倒数时间
    private var countDown: Long? = null

    private var countDownTimer: PayCountDownTimer? = null

    /**
     * Returns true only when consType and feeType are non-empty and countDown was set; with no
     * arguments at all, countDown stays null and the result is false.
     */
    private fun readArguments(): Boolean {
        val arguments = arguments

        if (arguments != null) {
            consType = arguments.getString("consType")
            costTotal = arguments.getDouble("costTotal")
            costYiBao = arguments.getDouble("costYiBao")
            payFee = arguments.getDouble("payFee")
            feeType = arguments.getString("feeType")
            // Bundle.getLong yields 0 for a missing key, so an absent countDown still passes the
            // check below and later shows the expired hint.
            countDown = arguments.getLong("countDown")
        }

        return !(StringUtils2.isEmpty(consType) || StringUtils2.isEmpty(feeType) || countDown == null)
    }

    /**
     * 显示图文问诊支付提示
     */
    private fun showConsTip() {
        try {
            // The configured expiry time is formatted as minutes; an empty result or any thrown
            // exception leaves the tip layout as it was.
            val inquiryConsPayTime = InquiryChatUtils.formatMinutes(SysConfigCache.getConfigValue(DynamicConfigEnum.EXPIRE_TIME_INTERNET_TREATMENT))
            if (!TextUtils.isEmpty(inquiryConsPayTime)) {
                consTipLayout!!.visibility = View.VISIBLE
                consTipTV!!.text = resources.getString(R.string.hs_inquiry_pay_tip_content, inquiryConsPayTime)
            }
        } catch (ignored: Exception) {
        }

    }

    override fun initViews() {
        if (this.readArguments()) {
            val countDown = this.countDown
            // Seconds become milliseconds with one tick per second, e.g. 900 gives a 900000 ms
            // timer; zero or less skips the timer and shows the expired hint at once.
            if (countDown != null && countDown > 0) {
                countDownTimer = PayCountDownTimer(countDown * 1000, 1000)
                // The timer keeps the activity and the TextView until onDestroy cancels it.
                countDownTimer!!.bindView(activity, payCountDownTV!!, countDown)
                countDownTimer!!.start()
            } else {
                payCountDownTV?.text = getString(R.string.hs_inquiry_pay_unAble_notice_hint)
            }
            if (MessageClassType.INTERNET.consType == consType) {
                this.showConsTip()
            }
            if (MessageClassType.OLT.consType == consType) {
                // The medicare line is shown only when some amount is paid by medicare, e.g. 0.0
                // hides it.
                medicareFeeTV?.visibility = if (costYiBao > 0) View.VISIBLE else View.GONE
                val AllPriceMoney = StringUtils2.formatDouble(costTotal, 2)
                val MedicPriceMoney = StringUtils2.formatDouble(costYiBao, 2)
                val CashPriceMoney = StringUtils2.formatDouble(payFee, 2)
                selfFeeTV?.text = resources.getString(R.string.wellebex_common_money_unit_hint) + CashPriceMoney
                medicareFeeTV?.text = resources.getString(R.string.wellebex_common_medicare_money_unit) + MedicPriceMoney
                allFeeTV?.text = resources.getString(R.string.wellebex_common_all_money_unit) + AllPriceMoney
            } else {
                feeTypeTV?.text = feeType
                val cash = StringUtils2.formatDouble(payFee, 2)
                feeTV!!.text = resources.getString(R.string.wellebex_common_money_unit_hint) + cash
            }
            // Everything filled above, including a tip made visible by showConsTip, is hidden here
            // until a caller passes true.
            this.setFeeViewsVisible(false)
        } else {
            // Incomplete arguments leave every view unfilled and start no timer.
            ToastHelper.showToast("数据异常")
        }
    }

    /**
     * The countdown follows the flag alone; the tip and the single fee view show only for
     * INTERNET, the breakdown view only for OLT, so any other type shows just the countdown.
     */
    fun setFeeViewsVisible(visible: Boolean) {
        payCountDownTV?.visibility = if (visible) View.VISIBLE else View.GONE
        consTipLayout?.visibility = if (visible && MessageClassType.INTERNET.consType == consType) View.VISIBLE else View.GONE
        feeView?.visibility = if (visible && MessageClassType.INTERNET.consType == consType) View.VISIBLE else View.GONE
        oltFeeView?.visibility = if (visible && MessageClassType.OLT.consType == consType) View.VISIBLE else View.GONE
    }

    override fun getLayoutId(): Int {
        return R.layout.hs_inquiry_fragment_pay_content
    }


    /**
     * 支付倒数计时
     */
    class PayCountDownTimer(millisInFuture: Long, countDownInterval: Long) : CountDownTimer(millisInFuture, countDownInterval) {

        private var payCountTV: TextView? = null
        private var mContext: Context? = null
        private var mCountDownSecond: Long? = null

        fun bindView(context: Context, payCountTV: TextView, mCountDownSecond: Long) {
            this.mContext = context
            this.payCountTV = payCountTV
            this.mCountDownSecond = mCountDownSecond
        }

        /**
         * Integer division drops the partial second, e.g. 899600 ms left gives 899 seconds, which
         * formatSeconds turns into the shown text.
         */
        override fun onTick(millisUntilFinished: Long) {
            mCountDownSecond = millisUntilFinished / 1000
            val timeStr = InquiryChatUtils.formatSeconds(mCountDownSecond!!)
            if (payCountTV != null) {
                payCountTV!!.text = mContext?.getString(R.string.hs_inquiry_pay_notice_hint, timeStr)
            }
        }

        /**
         * Ends on the same expired hint that initViews shows for a non-positive countdown.
         */
        override fun onFinish() {
            mCountDownSecond = 0L
            if (payCountTV != null) {
                payCountTV!!.text = mContext?.getString(R.string.hs_inquiry_pay_unAble_notice_hint)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops further ticks from writing to the bound view after the fragment is
        // gone.
        if (countDownTimer != null)
            countDownTimer!!.cancel()
    }


}
