/*
 * Defines the base for a router-resolved provider that the homepage module calls to decide
 * material visibility, handle block and function clicks, show ads, load articles and navigate.
 * Subclasses must supply function navigation, ad display and article fetching. Every other hook
 * has a default: visibility follows the material's isMustShow flag, the click and navigation hooks
 * do nothing, both intercept hooks return false so the caller's own load and click path runs, and
 * the network fetches go straight to HomepageApi. navigateWithPresenter drops the presenter and
 * forwards to onNavigationEvent, so overriding onNavigationEvent alone covers both entry points.
 */
package com.wellebex.homepage.providers

import android.content.Context
import com.alibaba.android.arouter.facade.template.IProvider
import com.wellebex.abs.param.ParamMap
import com.wellebex.base.activity.WellebexBaseActivity
import com.wellebex.base.util.PreferenceUtils
import com.wellebex.homepage.enums.BaseMaterialCode
import com.wellebex.homepage.fragment.biz_homepage.BizHomepageModel
import com.wellebex.homepage.fragment.biz_homepage.BizHomepageParams
import com.wellebex.homepage.fragment.homepage.HomepageCallback
import com.wellebex.homepage.fragment.homepage.HomepagePresenter
import com.wellebex.homepage.fragment.homepage.HomepageView
import com.wellebex.net.listener.IHttpRequestListener
import com.wellebex.netbus.HomepageApi
import com.wellebex.netbus.response.advert.AccurateAdListRes
import com.wellebex.netbus.response.advert.AccurateAdRes
import com.wellebex.netbus.response.homepage.FunctionBlockRes
import com.wellebex.netbus.response.homepage.HpPatientRes
import com.wellebex.netbus.response.homepage.VersionRes

/*
 * 查找方法：路由 /bizbridge/article/provider
 */
abstract class IHomePageProvider : IProvider {

    /**
     * Empty, so nothing is prepared when the router creates the provider; a subclass that needs
     * the context must override this.
     */
    override fun init(context: Context?) {

    }

    /**
     * By default only materials flagged isMustShow are visible; a subclass overrides this to show
     * optional materials.
     */
    open fun isMaterialVisible(materialCode: BaseMaterialCode): Boolean {
        return materialCode.isMustShow
    }

    /**
     * 板块点击事件
     * @param clickType 业务约定
     */
    open fun onBlockClick(activity: WellebexBaseActivity?, clickType: String, res: HpPatientRes?) {

    }

    /**
     * 功能点击事件
     * @param it 可转成 FunctionRes
     */
    abstract fun functionNavigation(activity: WellebexBaseActivity, it: Any?, businessMap: ParamMap? = null)

    /**
     * 展示广告
     */
    abstract fun showAccurateAd(activity: WellebexBaseActivity, res: AccurateAdRes)

    /**
     * 获取资讯列表
     */
    abstract fun fetchArticleList(
            context: WellebexBaseActivity,
            articleType: String?,
            businessType: String?,
            hosId: Long?,
            docId: Long?,
            deptId: Long?,
            hosDistId: Long?,
            stdSectId: String?,
            numPerPage: Int,
            pageOff: Int,
            isRefresh: Boolean,
            responseCallback: IHttpRequestListener<AccurateAdListRes>)


    /**
     * 版本套餐列表
     */
    open fun fetchVersionList(context: Context?, listener: IHttpRequestListener<VersionRes>?) {
        (context as? WellebexBaseActivity)?.showProgress(context)
        // The progress indicator appears only when the context is a WellebexBaseActivity; the
        // request is sent with any other context too.
        HomepageApi.getVersion(context, listener)
    }


    /**
     * 加载区块数据
     */
    open fun fetchFunctionBlocks(context: Context?, hosId: Long?, parentMenuCode: String?,
                            blockType: Int?, listener: IHttpRequestListener<FunctionBlockRes>) {
        // The stored version type is read on every call, so the block request always carries the
        // last saved value for that key, passed on unchanged.
        val versionType = PreferenceUtils.getString("versionType")
        HomepageApi.getFunctionBlocks(context, hosId, parentMenuCode, blockType, versionType, listener)
    }

    /**
     * Unlike fetchFunctionBlocks, this request sends only the parent code, with no hospital id,
     * block type or version type.
     */
    open fun fetchBlocksByParent(context: Context?, parentCode: String?, listener: IHttpRequestListener<FunctionBlockRes>) {
        HomepageApi.getFunctionBlocksByPage(context, parentCode, listener)
    }

    /**
     * 导航事件
     */
    open fun onNavigationEvent(activity: WellebexBaseActivity?, it: Any?, businessMap: ParamMap?, extraData: BizHomepageParams?) {

    }

    /**
     * 导航事件
     */
    open fun navigateWithPresenter(activity: WellebexBaseActivity?,
                              it: Any?,
                              businessMap: ParamMap?,
                              extraData: BizHomepageParams?,
                              presenter: HomepagePresenter<BizHomepageModel, HomepageView, BizHomepageParams>?) {
        // The presenter is not used here; only an override of this method can reach it.
        onNavigationEvent(activity, it, businessMap, extraData)
    }

    /**
     * 拦截加载数据时的调用
     * @return true - 拦截 加载方法
     */
    open fun interceptBlockLoad(context: Context?, extraData: BizHomepageParams?, block: FunctionBlockRes?, pageSize: Int, pageNum: Int, isRefresh: Boolean, callback: HomepageCallback?): Boolean {
        // Returning false lets the caller run its normal block load; an override returning true
        // takes over loading, per the contract above.
        return false
    }

    /**
     * 拦截加载数据时的调用
     * @return true - 拦截 加载方法
     */
    open fun interceptBlockClick(context: Context?, extraData: BizHomepageParams?, blockRes: FunctionBlockRes?, callback: HomepageCallback?): Boolean {
        // Returning false lets the caller run its normal block click handling; an override
        // returning true replaces it.
        return false
    }

    /**
     * HomepageUtil.checkSpecialMenuCode calls this to decide whether a function opens a secondary
     * page by its menu code; only these three literal codes match, and null matches none.
     */
    open fun isSpecialMenuCode(menuCode: String?):Boolean {
        return when (menuCode) {
            "3-163-1","3-179-1","3-178-1" -> {
                true
            }
            else -> {
                false
            }
        }
    }
}
