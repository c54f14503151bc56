/*
 * Runs the SMS verification screen that comes before a health record page: it shows the user's
 * masked phone number, lets the user request a code and submit it, and shows the resend countdown
 * the presenter reports through onAuthStateChanged. The activity only renders and forwards taps;
 * the presenter sends and checks codes. Both the home menu item and leaving the page go through a
 * two-button confirm dialog. Every visible string is one of two resources, and
 * LanguageUtils.pickByLanguage chooses which.
 */
package com.wellebex.healthrecord.activity.health_record_auth

import app.callback2.ConfirmCallback
import android.view.KeyEvent
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import com.alibaba.android.arouter.facade.annotation.Route
import com.wellebex.base.annotation.InjectView
import com.wellebex.base.contants.BackAwayContants
import com.wellebex.bridge.configuration.enums.DynamicConfigEnum
import com.wellebex.bridge.enums.HealthRecordPageType
import com.wellebex.bridge.utils.DataMaskUtil
import com.wellebex.bridge.utils.DialogUtils
import com.wellebex.core.listener.DebouncedClickListener
import com.wellebex.healthrecord.R
import com.wellebex.healthrecord.databinding.HsActivityHealthRecordAuthBinding
import com.wellebex.mvp.YtMvpBindingActivity
import com.wellebex.systemset.utils.LanguageUtils
import com.wellebex.systemset.utils.SystemSetUtils
import app.config3.SysConfigCache

/**
 * Registers the screen under this ARouter path, so callers open it by path instead of by class.
 */
@Route(path = "/healthRecord/HealthRecordAuthActivity")
class HealthRecordAuthActivity : YtMvpBindingActivity<HealthRecordAuthPresenter2, HealthRecordAuthView, HealthRecordAuthPresenter, HealthRecordAuthParams, HsActivityHealthRecordAuthBinding>(), HealthRecordAuthView, Toolbar.OnMenuItemClickListener{
    /**
     * Filled by injection rather than in this class, so every use below is null-safe.
     */
    @InjectView
    private var wellebexToolBar: Toolbar? = null


    override fun getLayoutId(): Int {
        return R.layout.hs_activity_health_record_auth
    }

    /**
     * Called by the presenter. When isSend is true, the button is enabled with the primary colour
     * and the re-get label. Otherwise it is disabled and shows the countdown.
     */
    override fun onAuthStateChanged(isSend: Boolean, leftTime: Long) {
        binding.hintText.visibility = View.VISIBLE
        //获取验证码按钮是否可用
        binding.verifyNumText.isEnabled = isSend
        //获取验证码按钮文字颜色
        binding.verifyNumText.setTextColor(ContextCompat.getColor(this, if (isSend) R.color.wellebex_app_color_primary else R.color.wellebex_app_color_54_black))
        //设置倒数计时文案
        val period = leftTime / 1000
        // Only the countdown string takes a format argument (period). The re-get string is used as
        // is.
        val tips = if (isSend)
            getString(LanguageUtils.pickByLanguage(
                    R.string.wellebex_patient_transact_auth_regetsms_btn,
                    R.string.hs_healthrecord_sms_regetsms_btn_en
            ))
        else
            getString(
                    LanguageUtils.pickByLanguage(
                            R.string.wellebex_patient_transact_auth_count_down_btn,
                            R.string.hs_healthrecord_sms_count_down_btn_en
                    ),
                    period
            )
        binding.verifyNumText.setText(tips)
    }

    /**
     * Sets up the toolbar, labels and listeners. It selects confirm back-away mode before any
     * listener is bound.
     */
    override fun initEvents() {
        this.setupToolbarBack(wellebexToolBar)
        this.setBackAwayMode(BackAwayContants.Confirm)
        setTitle(LanguageUtils.pickByLanguage(R.string.hs_healthrecord_sms_auth_title, R.string.hs_healthrecord_sms_auth_title_en))
        binding.msgEditText.setHint(getString(LanguageUtils.pickByLanguage(R.string.hs_healthrecord_sms_hint, R.string.hs_healthrecord_sms_hint_en)))
        binding.verifyNumText.setText(getString(LanguageUtils.pickByLanguage(R.string.hs_healthrecord_sms_button_get, R.string.hs_healthrecord_sms_button_get_en)))
        binding.nextButton.setButtonText(getString(LanguageUtils.pickByLanguage(R.string.hs_healthrecord_sms_next, R.string.hs_healthrecord_sms_next_en)))
        // The menu must be inflated before findItem, or the home item would be null and keep its
        // default title.
        wellebexToolBar?.inflateMenu(R.menu.wellebex_menu_home)
        val item = wellebexToolBar?.menu?.findItem(R.id.toolbarHomeBtn)
        item?.setTitle(getString(LanguageUtils.pickByLanguage(R.string.wellebex_toolbar_homebtn_hint, R.string.wellebex_toolbar_homebtn_hint_en)))
        wellebexToolBar?.setOnMenuItemClickListener(this@HealthRecordAuthActivity)
        // The notice text comes from cached dynamic configuration, not from a string resource.
        binding.noticeView.setContent(SysConfigCache.getConfigValue(DynamicConfigEnum.HEALTH_RECORD_REMINDERPATSMSSUBMIT))
        // Prefers the phone number from msgBundleData when it is non-empty, and otherwise falls
        // back to patientInfoAdd. Both can be null, and the result goes to maskPhone either way.
        val phoneNo = if(!extraData?.msgBundleData?.patientPhone.isNullOrEmpty()){
            extraData?.msgBundleData?.patientPhone
        }else{
            extraData?.patientInfoAdd?.phoneNo
        }
        binding.hintText.setText(
            getString(
                LanguageUtils.pickByLanguage(
                        R.string.wellebex_patient_transact_auth_tip_label,
                        R.string.hs_healthrecord_sms_tip_label_en
                ),
                DataMaskUtil.maskPhone(phoneNo)
            )
        )
        //监听
        bindClickListeners()

    }
    /**
     * Both taps go through DebouncedClickListener, so the work happens in onDebouncedClick, not
     * onClick.
     */
    private fun bindClickListeners() {
        binding.verifyNumText.setOnClickListener(object :
            DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                requestSmsCode()
            }
        })

        binding.nextButton.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                //隐藏键盘
                SystemSetUtils.hideKeyboard(getContext())
                // Passes the EditText itself, so reading and checking the entered code is left to
                // the presenter.
                presenter?.submitVerifyCode(binding.msgEditText)
            }
        })
    }

    private fun requestSmsCode() {
        presenter?.sendVerifyCode()
    }

    /**
     * Only delegates to the superclass and adds no key handling of its own.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return super.onKeyDown(keyCode, event )
    }

    /**
     * Returns false even after handling the home item.
     */
    override fun onMenuItemClick(item: MenuItem?): Boolean {
        if (item?.itemId == R.id.toolbarHomeBtn) {
            // Create mode gets one home warning. Every other page type gets the edit warning.
            val isCreateMode =
                extraData?.pageType == HealthRecordPageType.CREATE.type
            val toast = getString(
                LanguageUtils.pickByLanguage(
                    if (isCreateMode) R.string.wellebex_patient_transact_auth_home_toast else R.string.wellebex_patient_transact_auth_home_edit_toast,
                    if (isCreateMode) R.string.wellebex_patient_transact_auth_home_toast_en else R.string.wellebex_patient_transact_auth_home_edit_toast_en
                )
            )
            DialogUtils.showDoubleButtonDialog(this,
                null,
                toast,
                getString(
                    LanguageUtils.pickByLanguage(
                        R.string.wellebex_common_cancel_hint,
                        R.string.wellebex_common_cancel_hint_en
                    )
                ),
                getString(
                    LanguageUtils.pickByLanguage(
                        R.string.wellebex_common_sure_hint,
                        R.string.wellebex_common_sure_hint_en
                    )
                ),
                object : ConfirmCallback() { override fun onConfirm(confirm: Boolean) {
                    // Only a confirmed dialog leaves for home. Cancel keeps the user on this
                    // screen.
                    if (confirm) {
                        startHomeActivity()
                    }
                } }
            )
        }
        return false
    }

    /**
     * 返回时弹窗确认，确认后关闭页面
     */
    override fun showOverrideHint() {
        // Asks for confirmation when leaving. The page closes only when the user confirms.
        DialogUtils.showDoubleButtonDialog(this, null,
            getString(LanguageUtils.pickByLanguage(R.string.wellebex_patient_transact_auth_back_toast, R.string.wellebex_patient_transact_auth_back_toast_en)), getString(LanguageUtils.pickByLanguage(R.string.wellebex_common_cancel_hint, R.string.wellebex_common_cancel_hint_en)), getString(LanguageUtils.pickByLanguage(R.string.wellebex_common_sure_hint, R.string.wellebex_common_sure_hint_en)), object : ConfirmCallback() { override fun onConfirm(it: Boolean) {
            if (it) {
                finish()
            }
        } })
    }



    /**
     * Nothing to do once the binding is ready, because all setup runs in initEvents.
     */
    override fun onBindingReady() {

    }

    /**
     * Starts with empty params, for the base class to fill from the incoming data.
     */
    override fun createExtraData(): HealthRecordAuthParams {
        return HealthRecordAuthParams()
    }

    /**
     * Supplies HealthRecordAuthPresenter2 for the base class's first (model) type slot.
     */
    override fun createModel(): HealthRecordAuthPresenter2 {
        return HealthRecordAuthPresenter2()
    }

    override fun createPresenter(): HealthRecordAuthPresenter {
        return HealthRecordAuthPresenter()
    }

    /**
     * Binds the inflated getLayoutId view to its generated binding.
     */
    override fun createBinding(contentView: View): HsActivityHealthRecordAuthBinding {
        return HsActivityHealthRecordAuthBinding.bind(contentView)
    }
}
