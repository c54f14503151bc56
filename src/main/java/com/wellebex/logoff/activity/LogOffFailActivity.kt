/*
 * Shows the log-off failure reasons that LogOffMainActivity passes in the "zxFailReasonList"
 * extra. initEvents reads that list before building the adapter, so the rows are filled once on
 * creation. Tapping a reason opens UntreatedOrderListActivity for its bizType, and the confirm
 * button closes the page. While alive, the activity is registered as a user status listener: it
 * closes itself on login and unregisters in onDestroy.
 */
package com.wellebex.logoff.activity

import android.view.View
import android.widget.ListView
import androidx.appcompat.widget.Toolbar
import com.wellebex.abs.param.ParamMap
import com.wellebex.base.activity.WellebexBaseActivity
import com.wellebex.base.annotation.InjectView
import com.wellebex.core.adapter.SimpleListAdapter
import com.wellebex.core.adapter.ViewHolder
import com.wellebex.core.listener.DebouncedClickListener
import com.wellebex.logoff.R
import com.wellebex.logoff.response.ZxFailureReasonRes
import com.wellebex.logoff.viewholder.FailureReasonViewHolder
import com.wellebex.udb.listener.IUserStatusListener
import com.wellebex.udb.manager.WellebexUserManager

/**
 * 注销失败页面
 */
class LogOffFailActivity : WellebexBaseActivity(), IUserStatusListener {

    @InjectView
    var wellebexToolBar: Toolbar? = null
        private set

    @InjectView
    var listView: ListView? = null
        private set

    @InjectView
    var sureBtn: View? = null
        private set

    private var adapter: SimpleListAdapter<ZxFailureReasonRes>? = null

    private var failReasons: List<ZxFailureReasonRes>? = null

    override fun getLayoutId(): Int = R.layout.hs_logoff_activity_fail

    override fun initEvents() {
        setupToolbarBack(wellebexToolBar)
        WellebexUserManager.getInstance().addStatusListener(this)
        loadFailReasons()
        initListView()
        bindSureButton()
    }

    @Suppress("DEPRECATION")
    private fun loadFailReasons() {
        // Stays null if the extra is missing; the value reaches the adapter unchanged.
        failReasons = intent
            ?.getParcelableArrayListExtra("zxFailReasonList")
    }

    private fun initListView() {
        adapter = SimpleListAdapter()
        // viewType is ignored, so every row gets a FailureReasonViewHolder.
        adapter?.setHolderFactory { viewType -> createItemHolder(viewType) }
        listView?.adapter = adapter
        adapter?.replaceItems(failReasons)
    }

    private fun createItemHolder(viewType: Int): ViewHolder<ZxFailureReasonRes> {
        // Kept because inside the anonymous listener below, this refers to the listener object,
        // not the activity.
        val activity = this

        return FailureReasonViewHolder(object : FailureReasonViewHolder.OnReasonClickListener {
            override fun onReasonClick(item: ZxFailureReasonRes?) {
                val params = ParamMap()
                // A null item puts a null bizType into the params.
                params.putInteger("bizType", item?.bizType)
                activity.startActivityByClassWithParams(
                        UntreatedOrderListActivity::class.java,
                        params
                )
            }
        })
    }

    private fun bindSureButton() {
        sureBtn?.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                // Confirming only closes this page; no request is made.
                finish()
            }
        })
    }

    override fun onLogin() {
        finish()
    }

    override fun onLogout() {
    }

    override fun onDestroy() {
        // Pairs with addStatusListener in initEvents.
        WellebexUserManager.getInstance().removeStatusListener(this)
        super.onDestroy()
    }

}
