/*
 * Shows a paged, pull-to-refresh list of media records. initViews sets up the adapter, empty view
 * and load listener, then starts an automatic refresh. onLoad asks the advert provider for one
 * page and feeds the result into the adapter. Tapping a row passes its item to the same provider.
 * On a failed load, the fail state view with a retry tap appears only while the adapter can still
 * load more.
 */
package com.wellebex.advert.fragment

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.wellebex.advert.R
import com.wellebex.advert.adapter.MediaItemViewHolder
import com.wellebex.advert.constants.AdvertConstants
import com.wellebex.advert.databinding.HsFragmentResourceListBinding
import com.wellebex.advert.providers.IAdvertProvider
import com.wellebex.base.fragment.WellebexBaseFragment
import com.wellebex.base.fragment.YtBindingBaseFragment
import com.wellebex.core.util.ImageOptionsUtil
import com.wellebex.net.listener.IHttpRequestListener
import com.wellebex.netbus.response.advert.MediaListRes
import com.wellebex.netbus.response.advert.MediaRes
import com.wellebex.refreshloadview.OnLoadListener
import com.wellebex.refreshloadview.PagedRecyclerViewAdapter
import com.wellebex.refreshloadview.RecyclerViewHolderBase
import com.wellebex.router.RouterFacade

/**
 * 收藏列表Fragment
 */
@Route(path = AdvertConstants.favoritesFragmentPath)
class MediaFavoritesFragment : YtBindingBaseFragment<HsFragmentResourceListBinding>(), OnLoadListener {

    override fun getLayoutId(): Int {
        return R.layout.hs_fragment_resource_list
    }

    override fun createBinding(contentView: View): HsFragmentResourceListBinding {
        return HsFragmentResourceListBinding.bind(contentView)
    }

    override fun onBindingReady() {

    }

    /**
     * Assigned in initViews. Any onLoad callback that runs before then would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var adapter: PagedRecyclerViewAdapter<MediaRes>

    /**
     * When advertProvider is null the request is skipped and neither callback below runs.
     */
    override fun onLoad(page: Int, pageSize: Int, isRefresh: Boolean) {
        // The provider takes the page before its size, as onLoad gives them.
        advertProvider?.loadMediaList(activity, page, pageSize, object : IHttpRequestListener<MediaListRes> {
            override fun onSuccess(res: MediaListRes?, list: MutableList<MediaListRes>?, bizNo: String?) {
                hideLoading()
                // Switches from the loading state to the content state before the page is
                // inserted.
                selectStateView(WellebexBaseFragment.contentIndex)
                // The Elvis operator makes a null response, or one with no total, report a total
                // of 0. isRefresh is passed through unchanged.
                adapter.insertItems(res?.list, res?.total ?: 0, isRefresh)
            }

            override fun onFail(code: String?, msg: String?) {
                hideLoading()
                // Inserts an empty result with total 0 first, so the canLoadMore check below
                // reflects the adapter after this failed page.
                adapter.insertItems(null, 0, isRefresh)
                // When canLoadMore() is false, no fail view or retry tap is set up here.
                if (adapter.canLoadMore()) {
                    selectStateView(WellebexBaseFragment.failIndex)?.setOnClickListener {
                        showLoading()
                        // Retry shows the loading state again and asks the refresh view to refresh
                        // automatically.
                        binding?.refreshLoadView?.autoRefresh()
                    }
                }
            }
        })
    }

    override fun initViews() {
        showStateDefault(R.id.refreshLoadView, null, 0, true)
        binding?.refreshLoadView?.setEmptyView(layoutInflater.inflate(R.layout.hs_ad_empty_view, null))
        // The adapter is built with Int.MAX_VALUE. Each holder gets the shared imageOptions and a
        // callback that forwards the clicked item to advertProvider, so a null provider makes
        // clicks do nothing.
        adapter = object : PagedRecyclerViewAdapter<MediaRes>(Int.MAX_VALUE) {
            override fun onCreateViewHolder(p: ViewGroup, vt: Int): RecyclerViewHolderBase<MediaRes> {
                return MediaItemViewHolder(p, imageOptions) { advertProvider?.onAdvertEvent(activity, it) }
            }
        }
        binding?.refreshLoadView?.recyclerView?.layoutManager = LinearLayoutManager(activity)
        binding?.refreshLoadView?.setAdapter(adapter)
        // The load listener is registered before startAutoRefresh at the end of this method starts
        // the first load.
        binding?.refreshLoadView?.setOnLoadListener(this)

        showLoading()
        binding?.refreshLoadView?.startAutoRefresh()
    }


    /**
     * Although declared after initViews, this and the provider below are set when the fragment is
     * constructed, so both are ready when lifecycle callbacks run.
     */
    private var imageOptions = ImageOptionsUtil.getImageOptions(R.color.wellebex_app_color_divide_deeper)

    /**
     * Resolved through the router once per fragment. The safe cast yields null when the path does
     * not give an IAdvertProvider.
     */
    private val advertProvider = RouterFacade.build(AdvertConstants.advertProviderPath).navigation() as? IAdvertProvider
}
