/*
 * Hosts one fragment, located by router path, under a toolbar titled from the routing extras.
 * onCreate injects moduleTitle and fragmentPath, initEvents sets up the toolbar, then initFragment
 * builds the fragment with all intent extras forwarded.
 */
package com.wellebex.homepage.activity

import android.os.Bundle

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.wellebex.base.activity.WellebexBaseActivity
import com.wellebex.base.annotation.InjectView
import com.wellebex.homepage.R
import com.wellebex.router.RouterFacade

import kotlin.jvm.JvmField

@Route(path = "/homepage/common/activity")
class CommonFragmentActivity : WellebexBaseActivity() {
    @InjectView
    private var wellebexToolBar: Toolbar? = null

    @JvmField
    @Autowired
    var moduleTitle: String? = null

    @JvmField
    @Autowired
    var fragmentPath: String? = null

    override fun getPageKey(): String {
        // A null moduleTitle is appended as the text "null".
        return super.getPageKey() + moduleTitle
    }

    override fun getLayoutId() = R.layout.hs_hp_activity_toolbar_fragment

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate so the injected fields are set before the base class setup.
        RouterFacade.inject(this)
        super.onCreate(savedInstanceState)
        "fragment:" + (fragmentPath ?: "")
    }

    override fun initEvents() {
        setupToolbarBack(wellebexToolBar)
        if (!moduleTitle.isNullOrEmpty()) {
            setTitleText(moduleTitle)
        }
        initFragment()
    }

    private fun initFragment() {
        val target = RouterFacade.build(fragmentPath).putAllFromBundle(intent.extras).navigate()
        // A result that is not a Fragment, null included, leaves the frame empty.
        val fragment = target as? Fragment ?: return
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(R.id.frameLayout, fragment)
        transaction.commitAllowingStateLoss()
    }
}
