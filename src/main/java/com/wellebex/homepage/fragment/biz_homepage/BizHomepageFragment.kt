/*
 * Business homepage screen that pairs the shared homepage presenter with its own model and
 * parameter object, so different parameters give different homepages. Each item click first goes
 * through a confirmation check and is then split by type. Adverts go to the advert handler,
 * group-1 "more" blocks open the article list, and everything else goes to the provider found at
 * the bridge route. The ids in the page's BizHomepageParams, read through params, are copied into
 * each outgoing navigation. getExtraIntentParam is the hook subclasses use to add extras.
 */
package com.wellebex.homepage.fragment.biz_homepage

import com.alibaba.android.arouter.facade.annotation.Route
import com.wellebex.abs.param.ParamMap
import com.wellebex.advert.utils.AdvertUtils
import com.wellebex.base.dialog.ConfirmDialog
import com.wellebex.homepage.entity.MoreEntity
import com.wellebex.homepage.enums.isInGroup1
import com.wellebex.homepage.fragment.homepage.HomepageFragment2
import com.wellebex.homepage.fragment.homepage.HomepagePresenter
import com.wellebex.homepage.fragment.homepage.HomepageView
import com.wellebex.homepage.providers.IHomePageProvider
import com.wellebex.homepage.utils.HomepageUtil
import com.wellebex.netbus.response.advert.AccurateAdRes
import com.wellebex.router.RouterFacade

/**
 * @describe 业务首页，支持传入不同参数获取不同首页页面
 */

@Route(path = "/homepage/biz/fragment")
@Suppress("UNCHECKED_CAST")
open class BizHomepageFragment : HomepageFragment2<BizHomepageModel, HomepageView, HomepagePresenter<BizHomepageModel, HomepageView, BizHomepageParams>, BizHomepageParams>() {

    /**
     * Resolved once, when the fragment is built; if nothing at that route implements
     * IHomePageProvider it is null and provider calls do nothing.
     */
    val provider: IHomePageProvider? =
        RouterFacade.build("/bizbridge/article/provider").navigate() as? IHomePageProvider

    /**
     * Ignores its receiver and returns getExtraData(), so inside this class params is the page's
     * parameter object, or null.
     */
    private val Any?.params: BizHomepageParams?
        get() = getExtraData()

    override fun getSelectedIndex(): Int? = null

    /**
     * Hook for subclasses; the default returns the map it is given, so calls without an argument
     * pass null.
     */
    open fun getExtraIntentParam(intentParam: ParamMap? = null): ParamMap? = intentParam

    /**
     * getSelectedIndex() is null here, so the presenter is built without a selected index.
     */
    override fun createPresenter(): HomepagePresenter<BizHomepageModel, HomepageView, BizHomepageParams> =
        HomepagePresenter(getSelectedIndex())

    override fun createModel(): BizHomepageModel = BizHomepageModel()

    override fun onResume() {
        super.onResume()
        // Restarts the presenter's traversal every time the page resumes, after the base class has
        // resumed.
        presenter?.startTraversal()
    }

    private fun showAdvert(item: AccurateAdRes) {
        val mustBeClick = item.parentMaterialCode.isInGroup1()
        val nextTarget = params
        // Only a group-1 advert on a next-module page gets the host, menu and section ids
        // attached; every other advert gets only the default extras.
        if (mustBeClick && nextTarget?.isNextModulePage == true) {
            val extraIntentParams = ParamMap().apply {
                putLong("hosId", params?.hosId)
                putLong("parentHosId", params?.parentHosId)
                put("parentMenuCode", params?.parentMenuCode)
                put("stdSectNos", params?.stdSectNos)
            }
            AdvertUtils.handleAccurateAdClick(activity, item, getExtraIntentParam(extraIntentParams))
        } else {
            AdvertUtils.handleAccurateAdClick(activity, item, getExtraIntentParam())
        }
        // onAdvertShown fires only for group-1 adverts, after the click has been handled.
        if (mustBeClick) {
            onAdvertShown(item)
        }
    }

    open fun onAdvertShown(it: AccurateAdRes) {}

    /**
     * 处理 item 点击事件
     */
    override fun onItemClick(item: Any?) {
        // True means the click is held for a confirmation dialog, and the item is forwarded to the
        // provider once the user confirms.
        if (confirmThen(
                item,
            )) {
            return
        }

        when (item) {
            is AccurateAdRes -> showAdvert(item)
            is MoreEntity ->
                item.blockRes.let {
                    // Group-1 "more" blocks open the article list; other "more" blocks go to the
                    // provider like any other item.
                    if (it?.materialCode.isInGroup1()) {
                        routeToArticleList(item)
                    } else {
                        forwardToProvider(item)
                    }
                }
            else -> forwardToProvider(item)
        }
    }

    private fun routeToArticleList(item: MoreEntity) {
        // The ids come from the page parameters and may be null, and the extras hook is called
        // here without a map.
        RouterFacade.build("/homepage/article/list")
            .withString("activityTitle", item.blockRes?.blockTitle)
            .withString("bannerType", item.blockRes?.bizDataType)
            .withLong("hosId", params?.hosId)
            .withLong("deptId", params?.deptId)
            .withLong("docId", params?.docId)
            .withLong("hosDistId", params?.hosDistId)
            .withString("stdSectId", params?.stdSectId)
            .withString("businessType", params?.businessType)
            .withJSONObject(getExtraIntentParam())
            .navigate()
    }

    /**
     * @param item 被点击的 item
     * 返回 true 表示拦截后续点击流程，确认后转交 provider 处理
     */
    private fun confirmThen(item: Any?): Boolean {
        return HomepageUtil.onFunctionClick(
            activity, item,
            object : ConfirmDialog.ConfirmClickListener() {
                override fun onConfirm(dialog: ConfirmDialog?) = forwardToProvider(item)
            }
        )
    }

    /**
     * Open so subclasses can change where unhandled items go; the item is passed on with the
     * extras, page parameters and presenter.
     */
    open fun forwardToProvider(item: Any?) {
        provider?.navigateWithPresenter(
            activity,
            item,
            getExtraIntentParam(),
            params, presenter,
        )
    }

    /**
     * Supplies a fresh, empty BizHomepageParams as the page's extra data.
     */
    override fun createExtraData(): BizHomepageParams? = BizHomepageParams()

    override fun onBindingReady() {}
}
