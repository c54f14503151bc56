/*
 * Shows the menu entries of a function block, from a given index onward, as one item in a list,
 * and routes taps through an optional interception before forwarding them. In initEvents, router
 * injection first fills functionBlockRes and startIndex from the intent extras, then the toolbar,
 * title and list are set up in that order. A tap goes to HomepageUtil.onFunctionClick first. When
 * that returns true, forwarding is left to the confirm listener handed to it. Otherwise
 * forwardClick passes the item to the provider looked up by route, or shows a toast when none was
 * found.
 */
package com.wellebex.homepage.activity

import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.wellebex.base.activity.YtBindingBaseActivity
import com.wellebex.base.annotation.InjectView
import com.wellebex.base.dialog.ConfirmDialog
import com.wellebex.base.util.ToastHelper
import com.wellebex.homepage.R
import com.wellebex.homepage.adapter.HomepageAdapter
import com.wellebex.homepage.databinding.HsHpActivityMoreFuncBinding
import com.wellebex.homepage.decoration.HomepageDecoration
import com.wellebex.homepage.entity.Configuration
import com.wellebex.homepage.providers.IHomePageProvider
import com.wellebex.homepage.utils.HomepageUtil
import com.wellebex.netbus.response.homepage.FunctionBlockRes
import com.wellebex.router.HsAutowired
import com.wellebex.router.RouterFacade

/**
 *  更多功能
 */
@Route(path = MoreFuncRoutes.moreFuncPath)
class MoreFuncActivity : YtBindingBaseActivity<HsHpActivityMoreFuncBinding>() {
    /**
     * Resolved when the instance is constructed; as? leaves it null when the route yields nothing
     * or an object of another type.
     */
    private var homePageProvider: IHomePageProvider? =
            RouterFacade.build("/bizbridge/article/provider").navigation() as? IHomePageProvider

    @InjectView
    private var wellebexToolBar: Toolbar? = null

    @HsAutowired
    var functionBlockRes: FunctionBlockRes? = null

    /**
     * With no injected value, 0 keeps the whole menu list.
     */
    @HsAutowired
    var startIndex: Int = 0

    override fun getLayoutId() = R.layout.hs_hp_activity_more_func

    override fun createBinding(contentView: View): HsHpActivityMoreFuncBinding = HsHpActivityMoreFuncBinding.bind(contentView)

    override fun onBindingReady() {
    }

    override fun initEvents() {
        // Must run before initListView, which reads both injected fields.
        RouterFacade.injectWithBundle(this, intent.extras)
        setupToolbarBack(wellebexToolBar)
        setTitle(R.string.hs_hp_more_hint)
        initListView()
    }

    @Suppress("DEPRECATION")
    private fun initListView() {
        //设置间距  终端各业务普遍使用系统定义好的大间距
        val spacing = resources.getDimensionPixelSize(R.dimen.wellebex_dimen_large_spacing)
        binding.swipeRefreshLoadView.recyclerView?.addItemDecoration(HomepageDecoration(spacing, spacing))
        binding.swipeRefreshLoadView.recyclerView?.layoutManager = LinearLayoutManager(this)

        val configuration = Configuration(marginTop = spacing, marginBottom = spacing, showTitle = false)
        val adapter = HomepageAdapter(configuration, this)
        binding.swipeRefreshLoadView.setAdapter(adapter)
        binding.swipeRefreshLoadView.isEnabled = false

        // Trims the menus in place to start at startIndex, which must lie within 0..size or
        // subList throws; for example, 10 menus with startIndex 4 keep entries 4 to 9, six in all.
        // Null menus stay null.
        functionBlockRes?.menus = functionBlockRes?.menus?.subList(startIndex, functionBlockRes?.menus?.size ?: 0)
        // The whole block goes in as a single list item at position 0, even when functionBlockRes
        // is null.
        adapter.insertItems(listOf(functionBlockRes), 0, true)
        adapter.setItemClickListener { item ->
            if (interceptClick(item)) {
                return@setItemClickListener
            }
            forwardClick(item)
        }
    }

    /**
     *  if return true : interrupt forward, until you call forwardClick
     */
    private fun interceptClick(item: Any?): Boolean {
        // True means the forward waits for onConfirm, which then forwards the same item.
        return HomepageUtil.onFunctionClick(this, item, object : ConfirmDialog.ConfirmClickListener() {
            override fun onConfirm(dialog: ConfirmDialog?) {
                forwardClick(item)
            }
        })
    }

    private fun forwardClick(item: Any?) {
        val provider = homePageProvider
        if (provider == null) {
            ToastHelper.showToast(this, "还没实现IHomePageProvider,在业务层建一个继承IHomePageProvider的类,用来处理更多页面的点击事件")
        } else {
            provider.navigateWithPresenter(this, item, null, null, null)
        }
    }
}
