/*
 * Lists the unhandled orders for the business type passed in the intent, using a paging loader.
 * initEvents reads bizType and then builds the loader, adapter and list view before asking for a
 * delayed refresh. The loader calls back onPageUpdate, which queries LogOffRequest. On success the
 * result is fed into the loader and the adapter and list state are refreshed; on failure the
 * loader is reset and the list is told to stop loading. A login event closes the screen, and the
 * status listener is removed in onDestroy.
 */
package com.wellebex.logoff.activity

import androidx.appcompat.widget.Toolbar
import com.wellebex.base.activity.WellebexBaseActivity
import com.wellebex.base.annotation.InjectView
import com.wellebex.base.view.RefreshAndMoreListView
import com.wellebex.core.adapter.PageLoader
import com.wellebex.core.adapter.PagedListAdapter
import com.wellebex.logoff.R
import com.wellebex.logoff.request.LogOffRequest
import com.wellebex.logoff.response.UntreatedOrderRes
import com.wellebex.logoff.viewholder.UntreatedOrderViewHolder
import com.wellebex.net.listener.IHttpRequestListener
import com.wellebex.udb.listener.IUserStatusListener
import com.wellebex.udb.manager.WellebexUserManager

class UntreatedOrderListActivity : WellebexBaseActivity(), IUserStatusListener, PageLoader.PageListener {
    @InjectView
    private var wellebexToolBar: Toolbar? = null

    @InjectView
    var listView: RefreshAndMoreListView? = null
        private set

    /**
     * Both lateinit fields are assigned in initList, so anything reading them must run after
     * initEvents.
     */
    lateinit var pageListDataModel: PageLoader<UntreatedOrderRes>
    lateinit var mAdapter: PagedListAdapter<UntreatedOrderRes>
    var bizType: Int? = null

    override fun getLayoutId(): Int {
        return R.layout.hs_logoff_activity_untreated_order_list
    }

    override fun initEvents() {
        setupToolbarBack(wellebexToolBar)
        WellebexUserManager.getInstance().addStatusListener(this)

        loadBizTypeFromIntent()
        initList()
    }

    private fun loadBizTypeFromIntent() {
        // A missing extra gives -1, and a null intent leaves bizType null.
        bizType = intent?.getIntExtra("bizType", -1)
    }

    private fun initList() {
        // The page size comes from an integer resource.
        pageListDataModel = PageLoader(resources.getInteger(R.integer.wellebex_app_list_page_size))
        pageListDataModel.setListener(this)
        mAdapter = PagedListAdapter()
        mAdapter.setHolderFactory { UntreatedOrderViewHolder() }
        // The adapter shares the loader's list, so rows added by applyPage appear after
        // notifyDataSetChanged.
        mAdapter.pagedList = pageListDataModel.getList()
        listView?.setPagedListDataModel(pageListDataModel)
        listView?.setAdapter(mAdapter)
        // Loader, adapter and list are all wired before this refresh is requested.
        listView?.refreshWithDelay()
    }

    override fun onPageUpdate(pageIndex: Int, pageSize: Int, isRefresh: Boolean) {
        // The request carries only bizType; pageIndex and pageSize from the loader are not passed
        // to it.
        LogOffRequest.queryUntreatedOrders(this, bizType, object : IHttpRequestListener<UntreatedOrderRes> {
            override fun onSuccess(res: UntreatedOrderRes?, list: MutableList<UntreatedOrderRes>?, msg: String?) {
                // The count passed is the list size, or 0 for a null or empty list, so 3 returned
                // orders give 3.
                pageListDataModel.applyPage(list, if (list.isNullOrEmpty()) 0 else list.size, isRefresh)
                mAdapter.notifyDataSetChanged()
                // Reports whether the loader is empty and whether it is finished, so the list can
                // end its refresh or load-more state.
                listView?.finishRefreshAndLoad(pageListDataModel.isEmpty(), pageListDataModel.isFinished())
            }

            override fun onFail(errorNo: String?, errorInfo: String?) {
                // Resets the loader's load state, then ends the list's spinner with the current
                // empty and finished state.
                pageListDataModel.resetLoad()
                listView?.finishRefreshAndLoad(pageListDataModel.isEmpty(), pageListDataModel.isFinished())
            }
        })
    }

    override fun onLogout() {
    }

    override fun onLogin() {
        finish()
    }

    fun getToolbar(): Toolbar? {
        return wellebexToolBar
    }

    override fun onDestroy() {
        WellebexUserManager.getInstance().removeStatusListener(this)
        super.onDestroy()
    }
}
