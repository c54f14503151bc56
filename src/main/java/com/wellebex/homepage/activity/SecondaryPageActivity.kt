/*
 * Hosts one fragment chosen by fragmentPath. A null or blank path gives a DouyinHomepageFragment;
 * any other path gives whatever the router returns for it. The intent extras are passed to the
 * fragment in both cases. onCreate injects fragmentPath before calling super, and initFragment
 * runs from initEvents. Each instance gets a page key made of the base key plus creation-time
 * milliseconds.
 */
package com.wellebex.homepage.activity

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.wellebex.base.activity.WellebexBaseActivity
import com.wellebex.homepage.R
import com.wellebex.homepage.fragment.DouyinHomepageFragment
import com.wellebex.router.RouterFacade

/**
 * 首页二级界面，根据fragmentPath显示对应页面
 * 默认显示抖音样式首页
 */
@Route(path = "/homepage/secondary/page")
class SecondaryPageActivity : WellebexBaseActivity() {

    /**
     * Because activityTag is lazy, the key is built once and stays the same for this activity's
     * life.
     */
    override fun getPageKey(): String {
       return activityTag
    }

    @JvmField
    @Autowired
    var fragmentPath: String? = null

    override fun getLayoutId(): Int = R.layout.hs_hp_activity_secondary_page

    override fun initEvents() {
        initFragment()
    }

    private fun initFragment() {
        try {
            var fragment: Fragment
            if (fragmentPath.isNullOrBlank()) {
                fragment = DouyinHomepageFragment()
                fragment.arguments = intent.extras
            } else {
                // A null result or a non-Fragment leaves the frame empty and returns without a
                // transaction.
                fragment = RouterFacade.build(fragmentPath).putAllFromBundle(intent.extras).navigation() as? Fragment
                        ?: return
            }

            val fragmentManager: FragmentManager = supportFragmentManager
            val transaction = fragmentManager.beginTransaction()

            // An already-added fragment is only shown, not replaced.
            if (fragment.isAdded) {
                transaction.show(fragment)
            } else {
                transaction.replace(R.id.frameLayout, fragment)
            }
            // Commits even after state has been saved, at the cost of the change possibly being
            // lost on restore.
            transaction.commitAllowingStateLoss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injects before super.onCreate so fragmentPath is already set for any setup the base
        // class runs.
        RouterFacade.inject(this)
        super.onCreate(savedInstanceState)
        if (!fragmentPath.isNullOrEmpty()) {
            // 页面标识字符串，当前未使用
            "fragment:" + (fragmentPath ?: "")
        }
    }

    fun onBindingReady() {
    }

    /**
     * 给Activity一个独特的key值
     */
    private val activityTag by lazy {
        // For example, base key "page" at 12345 ms gives "page_12345".
        StringBuffer(super.getPageKey()).append("_").append(System.currentTimeMillis()).toString()
    }
}
