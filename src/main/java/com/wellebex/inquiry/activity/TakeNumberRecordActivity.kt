/*
 * Lists a patient's take-number records in a pull-to-refresh list and opens a detail screen for a
 * tapped record. initEvents first injects the routed extras, including patInfo, and registers this
 * screen as a user status listener. It then sets up the list and starts an automatic refresh. The
 * list view calls onLoad, whose request result fills the adapter and switches between the content,
 * empty and failure views. A row tap sends that record and patInfo to the detail route, a login
 * closes the screen, and onDestroy removes the listener.
 */
package com.wellebex.inquiry.activity

import android.app.Application
import com.wellebex.base.activity.WellebexBaseActivity
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import com.alibaba.android.arouter.facade.annotation.Route
import com.wellebex.base.activity.YtBindingBaseActivity
import com.wellebex.base.annotation.InjectView
import com.wellebex.multimedia.decoration.DividerSpacingDecoration
import com.wellebex.core.app.AppManager
import com.wellebex.inquiry.R
import com.wellebex.inquiry.databinding.HsInquiryActivityTakeNumberRecordBinding
import com.wellebex.inquiry.viewholder.TakeNumberRecordHolder
import com.wellebex.net.listener.IHttpRequestListener
import com.wellebex.refreshloadview.OnLoadListener
import com.wellebex.refreshloadview.PagedRecyclerViewAdapter
import com.wellebex.refreshloadview.RecyclerViewHolderBase
import com.wellebex.refreshloadview.SwipeRefreshLoadView
import com.wellebex.router.HsAutowired
import com.wellebex.router.RouterFacade
import com.wellebex.systemset.netbiz.request.OnlineInquiryRequest
import com.wellebex.systemset.netbiz.response.inquiry.OltTakeNumberRecordRes
import com.wellebex.systemset.netbiz.response.patient.Patient
import com.wellebex.udb.listener.IUserStatusListener
import com.wellebex.udb.manager.WellebexUserManager

@Route(path = "/inquiry/TakeNumberRecordActivity")
class TakeNumberRecordActivity : YtBindingBaseActivity<HsInquiryActivityTakeNumberRecordBinding>(), IUserStatusListener,
    OnLoadListener, SwipeRefreshLoadView.OnItemClickListener {

    @InjectView
    private var wellebexToolBar: Toolbar? = null

    @HsAutowired
    private var patInfo: Patient? = null

    /**
     * Each row is built by TakeNumberRecordHolder, and onItemClick reads records back from this
     * adapter by position.
     */
    private var adapter = object : PagedRecyclerViewAdapter<OltTakeNumberRecordRes>(100000) {
        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RecyclerViewHolderBase<OltTakeNumberRecordRes> {
            return TakeNumberRecordHolder(parent)
        }
    }

    override fun onBindingReady() {

    }

    override fun getLayoutId(): Int {
        return R.layout.hs_inquiry_activity_take_number_record
    }

    override fun createBinding(contentView: View): HsInquiryActivityTakeNumberRecordBinding {
        return HsInquiryActivityTakeNumberRecordBinding.bind(contentView)
    }

    override fun initEvents() {
        // This must run first so that patInfo is set before onLoad and onItemClick read it;
        // otherwise both would send null patient fields.
        RouterFacade.injectWithBundle(this, intent.extras)
        showStateById(R.id.refreshLoadView)
        WellebexUserManager.getInstance().addStatusListener(this)
        setupToolbarBack(wellebexToolBar);
        initRecyclerView()
    }

    private fun initRecyclerView() {
        binding.refreshLoadView.setAdapter(adapter)
        val application = AppManager.getInstance().getApplication()
        // xSpace and left read the same dimension, so the divider decoration gets one spacing
        // value in four slots and 0 in the fourth.
        val xSpace =
            application.resources.getDimensionPixelSize(R.dimen.wellebex_dimen_middle_spacing)
        val left =
            application.resources.getDimensionPixelSize(R.dimen.wellebex_dimen_middle_spacing)
        binding.refreshLoadView.getRecyclerView()
            .addItemDecoration(DividerSpacingDecoration(xSpace, left, xSpace, 0, left))

        binding.refreshLoadView.setOnLoadListener(this)
        binding.refreshLoadView.setOnItemClickListener(this)
        // The loading state is shown before the automatic refresh, which triggers the first onLoad
        // call.
        showLoadingState()
        binding.refreshLoadView.startAutoRefresh()
    }

    override fun onItemClick(parent: ViewGroup?, view: View?, position: Int, id: Long) {
        RouterFacade.build("/inquiry/TakeNumberRecordDetailActivity")
            .withParcelable("regData", adapter.getItem(position))
            .withParcelable("patInfo", patInfo)
            .navigation()
    }

    /**
     * pageIndex, pageSize and isRefresh are not used; the query sends only accessPatId and cardNo,
     * so every call asks for the same data.
     */
    override fun onLoad(pageIndex: Int, pageSize: Int, isRefresh: Boolean) {
        OnlineInquiryRequest.queryTakeNumberRecord(this, patInfo?.accessPatId, patInfo?.cardNo,
            object :
                IHttpRequestListener<OltTakeNumberRecordRes> {
                override fun onSuccess(
                    t: OltTakeNumberRecordRes?,
                    list: List<OltTakeNumberRecordRes>?,
                    msg: String?
                ) {
                    showContent()
                    // A null or empty list shows the empty view and leaves the adapter contents as
                    // they were.
                    if (list.isNullOrEmpty()) {
                        selectStateView(WellebexBaseActivity.emptyIndex)
                    } else {
                        selectStateView(WellebexBaseActivity.contentIndex)
                        adapter.insertItems(list, list.size, true)
                    }
                }

                override fun onFail(code: String?, msg: String?) {
                    showContent()
                    // On failure the adapter gets null with a count of 0 before the failure view
                    // is shown; tapping that view shows loading again and refreshes, which calls
                    // onLoad again.
                    adapter.insertItems(null, 0, true)
                    selectStateView(WellebexBaseActivity.failIndex).setOnClickListener {
                        showLoadingState()
                        binding.refreshLoadView.autoRefresh()
                    }
                }

            })
    }

    /**
     * A login event closes this screen; onLogout does nothing.
     */
    override fun onLogin() {
        finish()
    }

    override fun onLogout() {
    }

    override fun onDestroy() {
        super.onDestroy()
        // This removes the listener added in initEvents, so the user manager no longer calls back
        // into the destroyed activity.
        WellebexUserManager.getInstance().removeStatusListener(this)
    }

}
