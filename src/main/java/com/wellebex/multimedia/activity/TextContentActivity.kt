/*
 * Shows a text message passed in through the router as textContent, and closes when the content
 * layout is tapped. It registers as a user-status listener in initEvents and unregisters in
 * onDestroy. A login event closes the page, and a logout event does nothing.
 */
package com.wellebex.multimedia.activity

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.wellebex.base.activity.WellebexBaseActivity
import com.wellebex.base.annotation.InjectView
import com.wellebex.core.listener.DebouncedClickListener
import com.wellebex.multimedia.R
import com.wellebex.router.HsAutowired
import com.wellebex.router.RouterFacade
import com.wellebex.udb.listener.IUserStatusListener
import com.wellebex.udb.manager.WellebexUserManager

/**
 * 文本消息详情
 *
 */
@Route(path = "/multimedia/textContent")
class TextContentActivity : WellebexBaseActivity(), IUserStatusListener {
    @HsAutowired
    private var textContent: String? = null

    @InjectView
    private var contentSTV: TextView? = null

    @InjectView
    private var contentLayout: LinearLayout? = null
    override fun getLayoutId(): Int = R.layout.hs_activity_text_msg_content


    override fun initEvents() {
        // Injection must happen here, before textContent is read to fill the view.
        RouterFacade.injectWithBundle(this, intent.extras)
        WellebexUserManager.getInstance().addStatusListener(this)
        contentSTV?.text = textContent
        contentLayout?.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                finish()
            }
        })
    }

    override fun onLogin() {
        // A login closes this page.
        finish()
    }

    override fun onLogout() {}
    override fun onDestroy() {
        // Pairs with addStatusListener in initEvents, so the manager stops holding this activity
        // once it is destroyed.
        WellebexUserManager.getInstance().removeStatusListener(this)
        super.onDestroy()
    }

    fun onPageReady() {}

}
