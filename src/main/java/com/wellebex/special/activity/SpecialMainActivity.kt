/*
 * Reads registration details from the launching intent and offers two actions: one forwards those
 * details to the register-notice action, the other opens the patient-selection page used for
 * records. The activity registers as a user status listener in initEvents and unregisters in
 * onDestroy, and a login event closes it. initEvents calls loadIntentExtras before wiring the
 * click handlers, so the fields are filled before any click can read them.
 */
package com.wellebex.special.activity

import android.view.View

import androidx.appcompat.widget.Toolbar

import com.wellebex.abs.param.ParamMap
import com.wellebex.base.activity.YtBindingBaseActivity
import com.wellebex.base.annotation.InjectView
import com.wellebex.bridge.constants.RegisterActionConstants
import com.wellebex.core.listener.DebouncedClickListener
import com.wellebex.router.RouterFacade
import com.wellebex.special.R
import com.wellebex.special.databinding.HsActivitySpecialMainBinding
import com.wellebex.udb.manager.WellebexUserManager

class SpecialMainActivity : YtBindingBaseActivity<HsActivitySpecialMainBinding>(), com.wellebex.udb.listener.IUserStatusListener {
    @InjectView
    private var wellebexToolBar: Toolbar? = null

    private var sectTypeXh: String? = null                      //科室类型序号，挂号时用到
    private var inteMedicalType: String? = null                 //医疗类别，挂号时用到
    private var hosDistId: Long? = null                         //院区id，挂号

    override fun getLayoutId(): Int {
        return R.layout.hs_activity_special_main
    }

    override fun createBinding(contentView: View): HsActivitySpecialMainBinding {
        return HsActivitySpecialMainBinding.bind(contentView)
    }

    override fun initEvents() {
        WellebexUserManager.getInstance().addStatusListener(this)
        setupToolbarBack(wellebexToolBar)

        loadIntentExtras()


        // Builds the parameters when clicked, so it forwards whatever the fields hold at that
        // moment.
        binding.reserveView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                //预约
                val params = ParamMap()
                params.put("isSpecialSect", isSpecialSect)
                params.put("sectTypeXh", sectTypeXh)
                params.put("inteMedicalType", inteMedicalType)
                // After loadIntentExtras this is never null, because a missing extra yields -666L,
                // and that value is forwarded as is.
                params.putLong("hosDistId", hosDistId)
                startActivityByActionWithParams(
                    RegisterActionConstants.ACTION_REGISTER_NOTICE.`val`(), params
                )
            }
        })
        binding.recordView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                RouterFacade.build("/special/SpecialPatSelectActivity").navigate()
            }
        })
    }

    /**
     * Filled from the intent along with the other registration fields and passed on the same way.
     */
    private var isSpecialSect: String? = null

    private fun loadIntentExtras() {
        isSpecialSect = intent.getStringExtra("isSpecialSect")
        sectTypeXh = intent.getStringExtra("sectTypeXh")
        inteMedicalType = intent.getStringExtra("inteMedicalType")
        // getLongExtra cannot return null, so the default replaces any missing id.
        hosDistId = intent.getLongExtra("hosDistId", -666L)
    }

    override fun onLogin() {
        // Any login event finishes this screen, and logout needs no action.
        finish()
    }

    override fun onLogout() {
    }

    override fun onDestroy() {
        super.onDestroy()
        WellebexUserManager.getInstance().removeStatusListener(this)
    }

    override fun onBindingReady() {}
}
