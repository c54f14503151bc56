/*
 * Shows, during account log-off, the list of other client apps linked to the current account.
 * initEvents sets up the toolbar, subscribes to user status changes, builds the list and starts a
 * delayed refresh. The list view then asks the PageLoader for pages, and the loader calls back
 * into onPageUpdate to fetch the names from the server. The results go into the loader's list,
 * which the adapter also reads, so notifyDataSetChanged has to follow each applyPage. The status
 * listener added in initEvents is removed again in onDestroy.
 */
package com.wellebex.logoff.activity

import android.view.LayoutInflater
import android.widget.ListView

import androidx.appcompat.widget.Toolbar

import com.wellebex.base.activity.WellebexBaseActivity
import com.wellebex.base.annotation.InjectView
import com.wellebex.base.view.RefreshAndMoreListView
import com.wellebex.core.adapter.PageLoader
import com.wellebex.core.adapter.PageLoader.PageListener
import com.wellebex.core.adapter.PagedListAdapter
import com.wellebex.core.adapter.ViewHolder
import com.wellebex.logoff.R
import com.wellebex.logoff.viewholder.RelationAppViewHolder
import com.wellebex.net.listener.IHttpRequestListener
import com.wellebex.udb.listener.IUserStatusListener
import com.wellebex.udb.manager.WellebexUserManager
import com.wellebex.udb.request.UserAccountRequest
import com.wellebex.udb.response.user.RelationAppRes

/**
 * 注销账户-查看关联账户
 *
 */
class LogOffRelationAppActivity : WellebexBaseActivity(), IUserStatusListener, PageListener {

    @InjectView
    var wellebexToolBar: Toolbar? = null

    @InjectView
    var listView: RefreshAndMoreListView? = null

    lateinit var pageListDataModel: PageLoader<String>
    lateinit var mAdapter: PagedListAdapter<String>

    override fun getLayoutId(): Int = R.layout.hs_logoff_activity_relation_app

    override fun initEvents() {
        setupToolbarBack(wellebexToolBar)
        WellebexUserManager.getInstance().addStatusListener(this)
        initListView()
        listView?.refreshWithDelay()
    }

    private fun initListView() {
        val inflater = LayoutInflater.from(this@LogOffRelationAppActivity)
        val headerView = inflater.inflate(R.layout.hs_logoff_include_relation_app_header, null, false)
        val moreLayout = listView?.loadMoreView
        // The header is added only when loadMoreView is a ListView; with any other view the list
        // shows without a header.
        if (moreLayout is ListView) {
            (moreLayout as ListView).addHeaderView(headerView)
        }

        // The page size comes from an integer resource. The loader, the adapter and the list view
        // all share pageListDataModel, so the loader is created before the adapter and the list
        // view are bound to it.
        val pageSize = resources.getInteger(R.integer.hs_app_list_page_max_size)
        pageListDataModel = PageLoader(pageSize)
        pageListDataModel.setListener(this)

        mAdapter = PagedListAdapter()
        // The viewType is ignored, so every row uses a RelationAppViewHolder.
        mAdapter.setHolderFactory { createItemHolder(it) }
        mAdapter.setPagedList(pageListDataModel.list)

        listView?.setPagedListDataModel(pageListDataModel)
        listView?.setAdapter(mAdapter)
    }

    private fun createItemHolder(viewType: Int): ViewHolder<String> {
        return RelationAppViewHolder()
    }

    override fun onPageUpdate(pageIndex: Int, pageSize: Int, isRefresh: Boolean) {
        // The request takes no pageIndex or pageSize, so each call asks the server for the whole
        // relation list.
        UserAccountRequest.getRelationApp(this, object : IHttpRequestListener<RelationAppRes> {
            override fun onSuccess(model: RelationAppRes?, list: List<RelationAppRes>?, successMsg: String?) {
                val clientNames = model?.clientNames
                // With 3 client names, totalCount is 3. A null or empty list gives 0.
                val totalCount = clientNames?.takeIf { it.isNotEmpty() }?.size ?: 0
                pageListDataModel.applyPage(clientNames, totalCount, isRefresh)
                mAdapter.notifyDataSetChanged()
                listView?.finishRefreshAndLoad(pageListDataModel.isEmpty(), pageListDataModel.isFinished())
            }

            override fun onFail(errorCode: String?, errorMsg: String?) {
                // Even on failure, finishRefreshAndLoad runs after resetLoad so the list view
                // leaves its refreshing or loading state.
                pageListDataModel.resetLoad()
                listView?.finishRefreshAndLoad(pageListDataModel.isEmpty(), pageListDataModel.isFinished())
            }
        })
    }

    fun onLoadFinished() {
    }

    override fun onLogin() {
        // Logging in again closes this page.
        finish()
    }

    override fun onLogout() {
    }

    override fun onDestroy() {
        WellebexUserManager.getInstance().removeStatusListener(this)
        super.onDestroy()
    }
}
