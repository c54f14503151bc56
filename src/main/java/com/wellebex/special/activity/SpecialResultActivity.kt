/*
 * Shows the result page after an appointment is submitted. Route extras fill the doctor,
 * department and date text, the toolbar gets a back action and a home menu item, and a success tip
 * is read from SysConfigCache. All of this runs in initEvents. The injection from intent.extras
 * must come first there, because every text set afterwards reads the fields it fills.
 */
package com.wellebex.special.activity

import android.view.MenuItem
import android.view.View

import androidx.appcompat.widget.Toolbar

import com.alibaba.android.arouter.facade.annotation.Route
import com.wellebex.base.activity.YtBindingBaseActivity
import com.wellebex.base.annotation.InjectView
import com.wellebex.bridge.configuration.enums.DynamicConfigEnum
import com.wellebex.core.util.StringUtils2
import com.wellebex.router.HsAutowired
import com.wellebex.router.RouterFacade
import com.wellebex.special.R
import com.wellebex.special.databinding.HsActivitySpecialResultBinding

import app.config3.SysConfigCache

/**
 * @description: 预约结果页
 */
@Route(path = "/special/SpecialResultActivity")
class SpecialResultActivity : YtBindingBaseActivity<HsActivitySpecialResultBinding>(),
    Toolbar.OnMenuItemClickListener {

    @InjectView
    private var wellebexToolBar: Toolbar? = null

    @HsAutowired
    private var docName: String? = null
    @HsAutowired
    private var deptName: String? = null
    @HsAutowired
    private var dateShow: String? = null
    @HsAutowired
    private var dateShowAnother: String? = null
    override fun getLayoutId(): Int {
        return R.layout.hs_activity_special_result
    }

    override fun onBindingReady() {
    }

    override fun initEvents() {
        RouterFacade.injectWithBundle(this, intent.extras)
        setupToolbarBack(wellebexToolBar)
        wellebexToolBar?.inflateMenu(R.menu.wellebex_menu_home)
        wellebexToolBar?.setOnMenuItemClickListener(this)


        binding.docTV.text = docName
        binding.deptTV.text = deptName
        binding.dateTV.text = dateShow
        // StringUtils2.isEmpty decides the case: with no dateShowAnother the whole dateAnotherView
        // row is hidden. Otherwise its text is set and the row is shown.
        if (StringUtils2.isEmpty(dateShowAnother)) {
            binding.dateAnotherView.visibility = View.GONE
        } else {
            binding.deptAnotherTV.text = dateShowAnother
            binding.dateAnotherView.visibility = View.VISIBLE
        }
        //提交成功提示语
        binding.tipTV.text = SysConfigCache.getConfigValue(DynamicConfigEnum.VIP_CLINIC_SUBMIT_SUCCESS)

    }

    override fun createBinding(contentView: View): HsActivitySpecialResultBinding {
        return HsActivitySpecialResultBinding.bind(contentView)
    }

    /**
     * Only toolbarHomeBtn reacts, by calling startHomeActivity. The method returns false for every
     * item, a null one included.
     */
    override fun onMenuItemClick(item: MenuItem?): Boolean {
        if (item != null) {
            when (item.itemId) {
                R.id.toolbarHomeBtn -> {
                    startHomeActivity()
                }
            }
        }
        return false
    }
}
