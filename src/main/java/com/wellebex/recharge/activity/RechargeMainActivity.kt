/*
 * Shows a patient's balance details and takes a recharge amount, either typed or picked from
 * preset amounts loaded as an enum dictionary, then validates it and requests a pay order before
 * routing to the payment screen. initEvents injects the route extras first, then initData fills
 * the patient panel, starts the preset request and sets up the amount field and submit button. The
 * balance query result supplies the patient data, the deposit limits and the minimum deposit, and
 * a minimum that does not start with "0" locks the amount field. The preset click handler and the
 * text watcher share the adapter's selected position: picking a preset highlights it, and any text
 * change clears the highlight.
 */
package com.wellebex.recharge.activity

import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import com.alibaba.android.arouter.facade.annotation.Route
import com.wellebex.base.activity.YtBindingBaseActivity
import com.wellebex.base.annotation.InjectView
import com.wellebex.base.util.ToastHelper
import com.wellebex.bridge.utils.DataMaskUtil
import com.wellebex.recharge.view.EditInputFilter
import com.wellebex.bridge.utils.DialogUtils
import com.wellebex.core.listener.DebouncedClickListener
import com.wellebex.core.util.StringUtils2
import com.wellebex.net.listener.IHttpRequestListener
import com.wellebex.recharge.R
import com.wellebex.recharge.adapter.CashGridAdapter
import com.wellebex.recharge.databinding.HsActivityRechargeMainBinding
import com.wellebex.router.HsAutowired
import com.wellebex.router.RouterFacade
import com.wellebex.systemset.netbiz.request.RechargeRequest
import com.wellebex.systemset.netbiz.request.SystemSetRequest
import com.wellebex.systemset.netbiz.response.EnumDictRes
import com.wellebex.systemset.netbiz.response.recharge.BalanceQueryRes
import com.wellebex.systemset.netbiz.response.recharge.MealReadyPayRes
import com.wellebex.udb.listener.IUserStatusListener
import com.wellebex.udb.manager.WellebexUserManager

/**
 * Listens for user status so a login closes the screen, handles the toolbar menu to open recharge
 * records, and watches the amount field to restyle it.
 */
@Route(path = "/recharge/RechargeMainActivity")
class RechargeMainActivity : YtBindingBaseActivity<HsActivityRechargeMainBinding>(), IUserStatusListener, Toolbar.OnMenuItemClickListener, TextWatcher {

    /**
     * Filled from the "balanceQuery" extra. Every read is null-safe, so without it the views stay
     * empty and the limits use their fallbacks.
     */
    @HsAutowired(name = "balanceQuery")
    private var balanceQueryRes: BalanceQueryRes? = null

    /**
     * Sent both to readyMealPay and to the payment screen.
     */
    @HsAutowired(name = "patId")
    private var patId: Long? = null

    /**
     * This field and the next two are only forwarded to the payment screen after a successful pay
     * request.
     */
    @HsAutowired
    private var patientAccId: String? = null

    @HsAutowired
    private var patientIDCard: String? = null

    @HsAutowired
    private var patientName: String? = null

    /**
     * Only "meal" selects the meal dictionary and hides the department row. Any other value, null
     * included, takes the hospital branch.
     */
    @HsAutowired
    private var rechargeType: String? = null

    /**
     * A preset click sets this, but submitRecharge overwrites it from the field text, and that
     * parsed value is what gets sent as totalFee.
     */
    private var amount: Double? = null
    private var amountText: String? = null

    @InjectView
    private var wellebexToolBar: Toolbar? = null

    private var adapter: CashGridAdapter? = null
    /**
     * initData replaces this with depositMinString. An empty value or one starting with "0" (such
     * as "0.00" or "0.5") counts as no fixed minimum; "100" locks the field at 100.
     */
    private var minDepositText: String? = ""

    override fun createBinding(contentView: View): HsActivityRechargeMainBinding {
        return HsActivityRechargeMainBinding.bind(contentView)
    }

    override fun onBindingReady() {

    }

    override fun getLayoutId(): Int {
        return R.layout.hs_activity_recharge_main
    }

    /**
     * Runs in the dictionary success callback, which comes after initData has already set
     * minDepositText. Each call replaces the adapter.
     */
    private fun bindEnumAdapter(list: List<EnumDictRes>) {
        adapter = CashGridAdapter(this, list)
        binding.balanceChooseGV.adapter = adapter
        // Preset amounts are only selectable when no fixed minimum deposit applies
        if (TextUtils.isEmpty(minDepositText) || minDepositText!!.startsWith("0")) {
            binding.balanceChooseGV.onItemClickListener = AdapterView.OnItemClickListener { _, _, i, _ -> selectEnumItem(i) }
        }
    }

    /**
     * minDepositText must be assigned before bindEnumAdapter and the field-locking check read it.
     */
    private fun initData() {
        minDepositText = balanceQueryRes?.depositMinString
        bindBalanceInfo()
        showProgress(this)
        // Meal recharges load the charge fee presets and every other type loads the hospitalized
        // presets.
        SystemSetRequest.getEnumDict(
            this, if ("meal" == rechargeType) {
                "CHARGE_FEE_ENUM"
            } else {
                "HOSPITALIZED_FEE_ENUM"
            }, object : IHttpRequestListener<EnumDictRes> {
                override fun onFail(errorCode: String?, errorMsg: String?) {
                    dismissProgress()
                }

                override fun onSuccess(res: EnumDictRes?, list: MutableList<EnumDictRes>?, content: String?) {
                    dismissProgress()
                    // With a null or empty list no adapter is set, so the watcher's selection
                    // reset does nothing and no preset can be picked.
                    if (!list.isNullOrEmpty()) {
                        bindEnumAdapter(list)
                    }
                }
            })
        // A fixed minimum deposit locks the amount field
        if (!TextUtils.isEmpty(minDepositText) && !minDepositText!!.startsWith("0")) {
            binding.inputCashET.setText(minDepositText)
            binding.inputCashET.inputType = InputType.TYPE_NULL
            binding.inputCashET.isFocusable = false
            binding.inputCashET.isFocusableInTouchMode = false
        } else {
            // The watcher is registered only in this branch, so a locked field never restyles or
            // clears a selection.
            binding.inputCashET.filters = arrayOf<InputFilter>(EditInputFilter(this))
            binding.inputCashET.addTextChangedListener(this@RechargeMainActivity)
        }

        // Debouncing keeps quick repeated taps from sending several pay requests.
        binding.rechargeSubmitBtn.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                submitRecharge()
            }
        })
    }

    /**
     * Checks run in order: empty, zero, minimum, maximum. Each failure shows a toast and returns
     * before any network call.
     */
    private fun submitRecharge() {
        amountText = binding.inputCashET.text.toString().trim()
        if (StringUtils2.isEmpty(amountText)) {
            ToastHelper.showToast(this, getString(R.string.hs_recharge_recharge_main_balancetip))
            return
        }
        // The parsed field text is what gets submitted, whether it was typed or set by a preset.
        amount = amountText?.toDouble()
        // Without limits from the balance query, the bounds fall back to 0 and 5000. For example,
        // 5000 passes and 5000.01 is rejected.
        val minAmount = balanceQueryRes?.depositMin ?: 0.00
        val maxAmount = balanceQueryRes?.depositMax ?: 5000.00

        // This runs before the minimum check, so "0" shows the zero tip even when the minimum is
        // 0.
        if (amount == 0.00) {
            ToastHelper.showToast(this, getString(R.string.hs_recharge_recharge_main_zerotip))
            return
        }

        // With a depositMin of 50, 49.99 is rejected and 50 passes.
        if (minAmount != null && (amount ?: 0.0) < minAmount) {
            ToastHelper.showToast(this, "充值金额不能少于${minAmount} 元")
            return
        }

        // An amount equal to the maximum is accepted. With a depositMax of 1000, 1000 passes and
        // 1000.01 fails.
        if (maxAmount != null && (amount ?: 0.0) > maxAmount) {
            ToastHelper.showToast(this, "充值金额不能超过${maxAmount} 元")
            return
        }
        showProgress(this)
        // The patient and record ids come from the balance query, while patId is the injected
        // route value.
        RechargeRequest.readyMealPay(this, rechargeType, balanceQueryRes?.accessPatId,
            patId, balanceQueryRes?.patName, balanceQueryRes?.idCardNo, amount, balanceQueryRes?.accessRecordId,
            object : IHttpRequestListener<MealReadyPayRes> {
                override fun onFail(errorCode: String?, errorMsg: String?) {
                    dismissProgress()
                    DialogUtils.showSingleButtonText(this@RechargeMainActivity, errorMsg, "确定")
                }

                override fun onSuccess(res: MealReadyPayRes?, list: MutableList<MealReadyPayRes>?, content: String?) {
                    dismissProgress()
                    // A null response only dismisses the progress, and the user stays on this
                    // screen.
                    if (null != res) {
                        RouterFacade.build("/recharge/RechargePayActivity")
                            .withLong("chargeId", res.chargeId)
                            .withLong("patId", patId)
                            .withString("rechargeType", rechargeType)
                            .withString("patientIDCard", patientIDCard)
                            .withString("patientName", patientName)
                            .withString("patientAccId", patientAccId)
                            .withDouble("totalFee", amount)
                            .withString("admState", balanceQueryRes?.admState).navigate()
                    }
                }
            })
    }

    /**
     * setText runs before setSelectedPosition because setText fires onTextChanged, which resets
     * the selection to -1. In the reverse order the highlight would be lost.
     */
    private fun selectEnumItem(i: Int) {
        val selectedItem = adapter?.getItem(i)
        if (selectedItem != null) {
            val selEnumValue = selectedItem.enumValue
            amount = selEnumValue.toDouble()
            binding.inputCashET.setText(selectedItem.enumValue)
            adapter?.setSelectedPosition(i)
            adapter?.notifyDataSetChanged()
        }
    }

    /**
     * The card type row is hidden when its string is empty, and the department row is hidden for
     * meal recharges.
     */
    private fun bindBalanceInfo() {
        binding.patNameTV.text = balanceQueryRes?.patName
        binding.patCardnoTV.text = DataMaskUtil.maskIdCard(balanceQueryRes?.idCardNo)
        binding.patIdValTV.text = balanceQueryRes?.accessPatId

        if (StringUtils2.isEmpty(balanceQueryRes?.patCardTypeString)) {
            binding.patCardtypeLayout.visibility = View.GONE
        } else {
            binding.patCardtypeLayout.visibility = View.VISIBLE
            binding.patCardtypeValTV.text = balanceQueryRes?.patCardTypeString
        }

        if ("meal" == rechargeType) {
            binding.deptLayout.visibility = View.GONE
        } else {
            binding.deptLayout.visibility = View.VISIBLE
            binding.deptValTV.text = balanceQueryRes?.deptName
        }

        // With a depositMaxString of "5000" the hint reads "5000 " followed by the max tip text.
        val inputhintText = if (StringUtils2.isEmpty(balanceQueryRes?.depositMaxString)) {
            resources.getString(R.string.hs_recharge_recharge_main_inputcashtip)
        } else {
            "${balanceQueryRes?.depositMaxString} ${resources.getString(R.string.hs_recharge_recharge_main_inputcashtip_max)}"
        }
        binding.inputCashET.hint = inputhintText

        // The fallback is the bare "0.00", which skips the balance format resource.
        val balanceString = if (StringUtils2.isEmpty(balanceQueryRes?.balanceString)) {
            "0.00"
        } else {
            getString(R.string.hs_recharge_recharge_balance, balanceQueryRes?.balanceString)
        }


        binding.mealCardBalanceValTV.text = balanceString
    }

    /**
     * 初始化事件
     */
    override fun initEvents() {
        // Injection must happen before initData, which reads balanceQueryRes and rechargeType.
        RouterFacade.injectWithBundle(this@RechargeMainActivity, intent.extras)
        setupToolbarBack(wellebexToolBar)
        // Paired with removeStatusListener in onDestroy.
        WellebexUserManager.getInstance().addStatusListener(this)
        wellebexToolBar?.inflateMenu(R.menu.hs_recharge_record)
        wellebexToolBar?.setOnMenuItemClickListener(this)
        initData()
    }

    /**
     * A login event closes this screen, and a logout does nothing.
     */
    override fun onLogin() {
        finish()
    }

    override fun onLogout() {

    }

    override fun onDestroy() {
        super.onDestroy();
        WellebexUserManager.getInstance().removeStatusListener(this)
    }

    /**
     * Returns false in every case, even after navigating to the records screen.
     */
    override fun onMenuItemClick(menuItem: MenuItem?): Boolean {
        if (menuItem != null && menuItem.itemId == R.id.toolbarRecharRecordBtn) {
            RouterFacade.build("/recharge/RechargeRecordActivity")
                .withString("rechargeType", rechargeType)
                .withString("patientAccId", balanceQueryRes?.accessPatId).navigate()
        }
        return false
    }

    override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {

    }

    /**
     * Non-empty text switches the frame, tip and input colors to the primary style. Empty text
     * sets only the frame and tip back to grey and black.
     */
    override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {
        if (sequence != null && !StringUtils2.isEmpty(sequence.toString())) {
            binding.inputCashLayout.setBackgroundResource(R.drawable.hs_recharge_transparent_stroke_primary)
            binding.cashTipTV.setTextColor(ContextCompat.getColor(this@RechargeMainActivity, R.color.hs_recharge_main_color))
            binding.inputCashET.setTextColor(ContextCompat.getColor(this@RechargeMainActivity, R.color.hs_recharge_main_color))
        } else {
            binding.inputCashLayout.setBackgroundResource(R.drawable.hs_recharge_transparent_stroke_grey)
            binding.cashTipTV.setTextColor(ContextCompat.getColor(this@RechargeMainActivity, R.color.wellebex_app_color_87_black))
        }

        // Typing a custom amount clears the preset selection
        adapter?.apply {
            setSelectedPosition(-1)
            adapter?.notifyDataSetChanged()
        }

    }

    override fun afterTextChanged(editable: Editable?) {

    }

}
