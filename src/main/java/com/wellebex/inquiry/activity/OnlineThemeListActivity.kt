/*
 * Lets the user pick one theme from a list fetched from the server and returns the choice to the
 * caller as a "selectTheme" result extra. initEvents wires the toolbar and the search row, then
 * loadThemes reads the current selection from the launching intent and requests the list. The
 * adapter built on success uses that selection to mark a row. A row tap, or a RESULT_OK from the
 * search screen under request code 1010, sets RESULT_OK with the chosen theme and finishes. The
 * fetched list is kept in themes so the search screen receives the same data.
 */
package com.wellebex.inquiry.activity

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.AdapterView
import android.widget.ListView
import android.widget.RelativeLayout
import androidx.appcompat.widget.Toolbar
import com.wellebex.base.activity.WellebexBaseActivity
import com.wellebex.base.annotation.InjectView
import com.wellebex.base.util.ToastHelper
import com.wellebex.bridge.constants.OnlineChatActionConstants
import com.wellebex.inquiry.R
import com.wellebex.inquiry.adapter.ThemeAdapter
import com.wellebex.net.listener.IHttpRequestListener
import com.wellebex.systemset.netbiz.request.OnlineInquiryRequest

class OnlineThemeListActivity : WellebexBaseActivity(), AdapterView.OnItemClickListener {
    @InjectView()
    var listView: ListView? = null
        private set
    @InjectView()
    var searchView: RelativeLayout? = null
        private set
    private var themeAdapter: ThemeAdapter? = null
    private var selectedTheme: String? = null
    /**
     * Starts as an empty list so a search opened before the request answers still gets a list;
     * after a successful load it holds whatever data the server returned, which may be null.
     */
    private var themes: List<String>? = ArrayList()

    @InjectView()
    var wellebexToolBar: Toolbar? = null
        private set

    override fun getLayoutId(): Int {
        return R.layout.hs_inquiry_activity_theme_list
    }

    override fun initEvents() {
        setupToolbarBack(wellebexToolBar)
        searchView?.setOnClickListener { startThemeSearch() }
        loadThemes()
    }

    private fun loadThemes() {
        // The preselected theme is read before the request so the adapter created in onSuccess can
        // mark it.
        selectedTheme = intent.getStringExtra("selectTheme")
        showProgress(this)
        OnlineInquiryRequest.queryServiceNotice(this, object :
            IHttpRequestListener<String> {
            override fun onSuccess(
                s: String?,
                data: List<String>?,
                message: String?
            ) {
                dismissProgress()
                themes = data
                themeAdapter =
                    ThemeAdapter(this@OnlineThemeListActivity, data, selectedTheme)
                listView?.adapter = themeAdapter
                // The activity handles row taps itself through onItemClick.
                listView?.onItemClickListener = this@OnlineThemeListActivity
            }

            // On failure themes keeps its previous value, which is empty unless an earlier load
            // succeeded, and only a toast is shown.
            override fun onFail(s: String?, errorMessage: String?) {
                dismissProgress()
                ToastHelper.showToast(errorMessage)
            }
        })
    }

    private fun startThemeSearch() {
        val intent = Intent()
        intent.action = OnlineChatActionConstants.ACTION_ONLINE_THEME_SEARCH.`val`()
        intent.putStringArrayListExtra("themesData", themes as ArrayList<String>?)
        intent.putExtra("selectTheme", selectedTheme)
        // Request code 1010 must match the check in onActivityResult, or the search result is
        // ignored.
        startActivityForResult(intent, 1010)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 主题搜索页返回选中的主题
        if (requestCode == 1010) {
            // Any other result code, such as a cancelled search, leaves this list open.
            if (resultCode == Activity.RESULT_OK) {
                val intent = Intent()
                // The search screen's choice is forwarded under the same key, so the caller reads
                // one extra whichever path picked the theme.
                intent.putExtra("selectTheme", data?.getStringExtra("selectTheme"))
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        }
    }

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        val theme = themeAdapter?.getItem(position)
        // The tapped row is marked in the adapter before the screen closes.
        themeAdapter?.setSelectedTheme(theme)
        val intent = Intent()
        intent.putExtra("selectTheme", theme)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }
}
