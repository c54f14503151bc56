/*
 * Lists a patient's recharge records page by page. The refresh view drives onLoad with a page
 * number and size, and each response goes to the adapter together with the clean flag.
 * rechargeType and patientAccId, injected from the route, select which records are queried. State
 * views switch between loading, content, empty and failure, and the failure view retries with a
 * new refresh. The page watches user status and closes on login.
 */
package com.wellebex.recharge.activity

import android.app.Application
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import com.alibaba.android.arouter.facade.annotation.Route
import com.wellebex.base.activity.WellebexBaseActivity
import com.wellebex.base.activity.YtBindingBaseActivity
import com.wellebex.base.annotation.InjectView
import com.wellebex.multimedia.decoration.DividerSpacingDecoration
import com.wellebex.core.app.AppManager
import com.wellebex.net.listener.IHttpRequestListener
import com.wellebex.recharge.R
import com.wellebex.recharge.databinding.HsActivityRechargeRecordBinding
import com.wellebex.recharge.viewholder.RecordListHolder
import com.wellebex.refreshloadview.PagedRecyclerViewAdapter
import com.wellebex.refreshloadview.RecyclerViewHolderBase
import com.wellebex.refreshloadview.OnLoadListener
import com.wellebex.router.HsAutowired
import com.wellebex.router.RouterFacade
import com.wellebex.systemset.netbiz.request.RechargeRequest
import com.wellebex.systemset.netbiz.response.recharge.ChargeRecordListRes
import com.wellebex.systemset.netbiz.response.recharge.ChargeRecordPageListRes
import com.wellebex.udb.listener.IUserStatusListener
import com.wellebex.udb.manager.WellebexUserManager

/**
 * 充值记录页
 */
@Route(path = "/recharge/RechargeRecordActivity")
class RechargeRecordActivity : YtBindingBaseActivity<HsActivityRechargeRecordBinding>(), IUserStatusListener, OnLoadListener, Toolbar.OnMenuItemClickListener {
    @InjectView
    private val wellebexToolBar: Toolbar? = null

    /**
     * Creates one RecordListHolder per row; the paged adapter keeps the items in its pageStore,
     * whose count onLoad reads.
     */
    private val adapter: PagedRecyclerViewAdapter<ChargeRecordListRes> = object :
        PagedRecyclerViewAdapter<ChargeRecordListRes>(10) {
        override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerViewHolderBase<ChargeRecordListRes> {
            return RecordListHolder(viewGroup)
        }
    }

    @HsAutowired
    private val rechargeType: String? = null

    /**
     * Public and bound to the "patientAccId" key; passed unchanged to every page query.
     */
    @HsAutowired(name = "patientAccId")
    var patientAccId: String? = null

    override fun getLayoutId() = R.layout.hs_activity_recharge_record

    override fun initEvents() {
        // Must come before the first load so that rechargeType and patientAccId are set when
        // onLoad builds the query.
        RouterFacade.injectWithBundle(this, intent.extras)
        showStateById(R.id.refreshLoadView)
        setupToolbarBack(wellebexToolBar)
        WellebexUserManager.getInstance().addStatusListener(this)
        wellebexToolBar?.inflateMenu(R.menu.wellebex_menu_home)
        wellebexToolBar?.setOnMenuItemClickListener(this)

        binding.refreshLoadView.setAdapter(adapter)
        val application: Application = AppManager.getInstance().application
        val bigSpacing = application.resources.getDimensionPixelSize(R.dimen.wellebex_dimen_large_spacing)
        val divSpacing = application.resources.getDimensionPixelSize(R.dimen.wellebex_dimen_middle_spacing)
        // Large spacing is used at the outer edges and middle spacing between items, both read
        // from the application's resources.
        binding.refreshLoadView.recyclerView.addItemDecoration(DividerSpacingDecoration(bigSpacing, divSpacing, bigSpacing, 0, divSpacing))
        // The listener is attached before startAutoRefresh so that the first refresh reaches
        // onLoad.
        binding.refreshLoadView.setOnLoadListener(this)

        showLoadingState()
        binding.refreshLoadView.startAutoRefresh()
    }

    override fun createBinding(contentView: View) = HsActivityRechargeRecordBinding.bind(contentView)

    override fun onBindingReady() {

    }

    override fun onDestroy() {
        super.onDestroy()
        WellebexUserManager.getInstance().removeStatusListener(this)
    }

    /**
     * clean is handed to insertItems, and it also decides whether an empty page counts as no data.
     */
    override fun onLoad(pageSize: Int, pageNo: Int, clean: Boolean) {
        RechargeRequest.queryChargeRecords(this, rechargeType, patientAccId, pageNo, pageSize,
            object : IHttpRequestListener<ChargeRecordPageListRes> {
                override fun onSuccess(res: ChargeRecordPageListRes?, list: List<ChargeRecordPageListRes>?, msg: String?) {
                    showContent()
                    val listData: List<ChargeRecordListRes>? = res?.list
                    // An empty page selects the no-data view only on a refresh or when no items
                    // are shown yet.
                    if ((listData == null || listData.size == 0) && (clean || adapter.pageStore.getItemCount() == 0)) {
                        selectStateView(WellebexBaseActivity.emptyIndex)
                    } else {
                        selectStateView(WellebexBaseActivity.contentIndex)
                    }
                    // With no response object the current item count is reused as the total; for
                    // example, 20 shown items and a null res give a total of 20.
                    val total = if (res == null) adapter.pageStore.getItemCount() else res.total
                    adapter.insertItems(listData, total, clean)
                }

                override fun onFail(code: String?, msg: String?) {
                    showContent()
                    // A failed load inserts nothing, with a total of 0, before the fail view is
                    // shown; tapping that view shows loading and starts a new refresh.
                    adapter.insertItems(null, 0, clean)
                    selectStateView(WellebexBaseActivity.failIndex)
                        .setOnClickListener(View.OnClickListener {
                            showLoadingState()
                            binding.refreshLoadView?.autoRefresh()
                        })
                }
            })
    }

    override fun onLogin() {
        finish()
    }

    override fun onLogout() {
    }


    override fun onMenuItemClick(item: MenuItem?): Boolean {
        // The home page is started for the toolbar's home item, but the method still returns
        // false.
        if (item != null && item.itemId == R.id.toolbarHomeBtn) {
            startHomeActivity()
        }
        return false
    }
}
