/*
 * Shows a homepage screen with its own toolbar view, no back button and a toolbar in the app's
 * primary colour. It subscribes to the user manager when its views are set up and unsubscribes in
 * onDestroy. In between, each login or logout reloads the content through refresh. The base class
 * gets a ConfigurableHomePageFragment as its extra parameters.
 */
package com.wellebex.main.fragment

import android.view.View
import androidx.core.content.ContextCompat
import com.wellebex.core.app.AppManager
import com.wellebex.homepage.fragment.DouyinHomepageFragment
import com.wellebex.homepage.fragment.biz_homepage.BizHomepageParams
import com.wellebex.main.R
import com.wellebex.main.provider.ConfigurableHomePageFragment
import com.wellebex.main.view.ToolbarView
import com.wellebex.udb.listener.IUserStatusListener
import com.wellebex.udb.manager.WellebexUserManager

/**
 * 动态配置Fragment
 */
class DynamicMainFragment : DouyinHomepageFragment(), IUserStatusListener {
    override fun inflateToolbarView(): View {
        return ToolbarView(activity)
    }

    override fun shouldShowBackButton(): Boolean {
        return false
    }

    override fun loadBackgroundColor() {
        setToolbarBackgroundColor(ContextCompat.getColor(AppManager.getInstance().application, R.color.wellebex_app_color_primary))
    }

    override fun onLogin() {
        refresh()
    }

    override fun initViews() {
        // Registered before the base setup runs, so from then on a login or logout calls refresh.
        // The matching removal is in onDestroy.
        WellebexUserManager.getInstance().addStatusListener(this)
        super.initViews()
    }

    override fun onLogout() {
        refresh()
    }

    override fun onDestroy() {
        WellebexUserManager.getInstance().removeStatusListener(this)
        super.onDestroy()
    }

    override fun onBindingReady() {
    }

    override fun createExtraData(): BizHomepageParams {
        return ConfigurableHomePageFragment()
    }
}
