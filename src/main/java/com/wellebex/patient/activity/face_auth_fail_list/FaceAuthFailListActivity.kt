/*
 * Shows a list of FaceAuthFailListRes items that the presenter and repository fetch from the
 * server. initEvents builds the adapter, stores it in extraData, and attaches it with an
 * empty-state view to the swipe-refresh view. It then starts an automatic refresh. Each load
 * request from that view goes to the presenter, which calls back into showList or showLoadError.
 * The top tip text stays visible only while the last load returned at least one item, and the
 * screen closes when the user manager reports a login.
 */
package com.wellebex.patient.activity.face_auth_fail_list

import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import com.alibaba.android.arouter.facade.annotation.Route
import com.wellebex.base.annotation.InjectView
import com.wellebex.mvp.YtMvpBindingActivity
import com.wellebex.patient.R
import com.wellebex.patient.databinding.HsActivityFaceAuthFailListBinding
import com.wellebex.patient.viewholder.FaceAuthFailListViewHolder
import com.wellebex.refreshloadview.OnLoadListener
import com.wellebex.refreshloadview.PagedRecyclerViewAdapter
import com.wellebex.refreshloadview.RecyclerViewHolderBase
import com.wellebex.systemset.netbiz.response.patient.FaceAuthFailListRes
import com.wellebex.udb.listener.IUserStatusListener
import com.wellebex.udb.manager.WellebexUserManager

@Route(path = "/patient/FaceAuthFailListActivity")
class FaceAuthFailListActivity : YtMvpBindingActivity<FaceAuthFailListRepository, FaceAuthFailListView, FaceAuthFailListPresenter, FaceAuthFailListStore,HsActivityFaceAuthFailListBinding>(), FaceAuthFailListView, IUserStatusListener, OnLoadListener {


    @InjectView
    private var wellebexToolBar: Toolbar? = null

    override fun getLayoutId(): Int {
        return R.layout.hs_activity_face_auth_fail_list
    }

    /**
     * A failed load passes a null list with count 0 to the adapter and hides the tip text.
     */
    override fun showLoadError(loadMore: Boolean) {
        extraData?.adapter?.insertItems(null, 0, loadMore)
        binding.topTipText.visibility = View.GONE
    }

    override fun showList(dataList:List<FaceAuthFailListRes>?, loadMore: Boolean) {

        // A null list is inserted with count 0. For example, a 3-item result inserts 3 items and
        // shows the tip, while an empty or null result hides it.
        extraData?.adapter?.insertItems(dataList, dataList?.size?:0, loadMore)
        if (!dataList.isNullOrEmpty()){
            binding.topTipText.visibility = View.VISIBLE
        }else{
            binding.topTipText.visibility = View.GONE

        }
    }


    /**
     * 初始化事件
     */
    override fun initEvents() {
        setupToolbarBack(wellebexToolBar)

        // Paired with removeStatusListener in onDestroy so the manager no longer holds this
        // activity once it is destroyed.
        WellebexUserManager.getInstance().addStatusListener(this)
        //设置适配器
        extraData?.adapter = object : PagedRecyclerViewAdapter<FaceAuthFailListRes>(100000) {
            override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerViewHolderBase<FaceAuthFailListRes> {
                // Every view type gets the same holder, built against the refresh view's
                // RecyclerView as its parent.
                return FaceAuthFailListViewHolder(binding.swipeRefreshLoadView.recyclerView)
            }
        }
        binding.swipeRefreshLoadView.setOnLoadListener(this)
        val loadingView = layoutInflater.inflate(R.layout.hs_view_face_auth_fail_list_empty, null)


        binding.swipeRefreshLoadView.setEmptyView(loadingView)
        // The adapter lives in extraData, so showList and showLoadError reach it from there rather
        // than from a field of this class.
        binding.swipeRefreshLoadView.setAdapter(extraData?.adapter)
        //自动刷新
        binding.swipeRefreshLoadView.startAutoRefresh()
    }

    /**
     * Forwards only the pull-to-refresh flag, which the presenter receives as its loadMore
     * argument.
     */
    override fun onLoad(pageNo: Int, pageSize: Int, isPullToRefresh: Boolean) {
        presenter?.loadData(isPullToRefresh)
    }

    /**
     * A login reported by the user manager closes this screen; a logout does nothing.
     */
    override fun onLogin() {
        finish()
    }

    override fun onLogout() {
    }

    override fun createExtraData(): FaceAuthFailListStore? {
        return FaceAuthFailListStore()
    }

    override fun createModel(): FaceAuthFailListRepository  {
        return FaceAuthFailListRepository()
    }

    override fun createPresenter(): FaceAuthFailListPresenter  {
        return FaceAuthFailListPresenter()
    }

    override fun onDestroy() {
        WellebexUserManager.getInstance().removeStatusListener(this)
        super.onDestroy()
    }

    override fun createBinding(contentView: View): HsActivityFaceAuthFailListBinding {
        return HsActivityFaceAuthFailListBinding.bind(contentView)

    }

    override fun onBindingReady() {

    }
}
