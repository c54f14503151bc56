/*
 * Screen that hosts one medical insurance fragment. initEvents fills the @HsAutowired fields from
 * the intent extras, wires the toolbar back button and registers for user status changes. It then
 * sets the title and shows the fragment in mainFL. A fragment already in that container is reused;
 * otherwise one is built through the router from the business type and url. Logging in closes the
 * screen, and the listener is removed in onDestroy.
 */
package com.wellebex.medical.insurance.activity

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment

import com.alibaba.android.arouter.facade.annotation.Route
import com.wellebex.base.activity.WellebexBaseActivity
import com.wellebex.base.annotation.InjectView
import com.wellebex.medical.insurance.R
import com.wellebex.medical.insurance.enums.MedInsAreaType
import com.wellebex.router.HsAutowired
import com.wellebex.router.RouterFacade
import com.wellebex.udb.listener.IUserStatusListener
import com.wellebex.udb.manager.WellebexUserManager

@Suppress("NAME_SHADOWING")
@Route(path = "/medins/MedInsMainActivity")
class MedInsMainActivity : WellebexBaseActivity(), IUserStatusListener {

    @HsAutowired
    var medInsAreaType: Int = 0

    @HsAutowired
    var medInsBizType: Int = 0

    @HsAutowired
    var url: String? = null

    @HsAutowired
    var activityTitle: String? = null

    @InjectView
    private var wellebexToolBar: Toolbar? = null

    override fun getLayoutId(): Int {
        return R.layout.hs_medins_activity_main
    }

    override fun initEvents() {
        // Injection must run before initContent, because the title and the fragment arguments read
        // these fields.
        RouterFacade.injectWithBundle(this, intent.extras)

        setupToolbarBack(wellebexToolBar)

        WellebexUserManager.getInstance().addStatusListener(this)

        initContent()

    }

    override fun onLogin() {
        finish()
    }

    override fun onLogout() {
    }

    override fun onDestroy() {
        WellebexUserManager.getInstance().removeStatusListener(this)
        super.onDestroy()
    }

    private fun initContent() {
        setTitleText(activityTitle)

        showFragment()
    }

    private fun showFragment() {

        val fManager = supportFragmentManager
        // Reusing the fragment already in mainFL keeps a second copy from being added, for example
        // after the activity is recreated.
        val fg = fManager.findFragmentById(R.id.mainFL) ?: createBjFragment()
        fManager.beginTransaction()
            .also {
                if (fg.isAdded) {
                    it.show(fg)
                } else {
                    it.add(R.id.mainFL, fg)
                }
            }.commitAllowingStateLoss()
    }

    private fun createBjFragment(): Fragment {

        val medInsAreaType: Int = MedInsAreaType.BEIJING.type

        val url: String? = url

        // The router result is cast to Fragment and receives only medInsBizType and url.
        return RouterFacade.build("/medins/MedInsBJFragment")
            .withInt("medInsBizType", medInsBizType)
            .withString("url", url)
            .navigation() as Fragment
    }
}
