/*
 * Homepage model that delegates its loading to the IHomePageProvider at the bridge route. Material
 * visibility, block clicks, block lists and page loads each ask the provider first. Click and page
 * results come back through EmitterCallback, which calls the base model's completion methods, and
 * block lists come back through ListCallback. The page parameters in data decide which list query
 * runs.
 */
package com.wellebex.homepage.fragment.biz_homepage

import android.content.Context
import com.wellebex.homepage.enums.BaseMaterialCode
import com.wellebex.homepage.fragment.homepage.HomepageCallback
import com.wellebex.homepage.fragment.homepage.HomepageModel
import com.wellebex.homepage.providers.IHomePageProvider
import com.wellebex.netbus.response.homepage.FunctionBlockRes
import com.wellebex.router.RouterFacade
import io.reactivex.ObservableEmitter
import java.io.Serializable

open class BizHomepageModel : HomepageModel<BizHomepageParams>() {
    /**
     * Resolved on first use, not when the model is created.
     */
    private val providerLazy = lazy {
        RouterFacade.build("/bizbridge/article/provider").navigate() as? IHomePageProvider
    }

    /**
     * 获取首页数据提供者
     */
    private val provider: IHomePageProvider? by providerLazy

    override fun shouldShowMaterial(materialCode: BaseMaterialCode): Boolean {
        // The provider decides; if the provider or its answer is null, the base rule applies.
        return provider?.isMaterialVisible(materialCode) ?: (super.shouldShowMaterial(materialCode))
    }

    /**
     * Returns the provider's result, or false when there is no provider.
     */
    override fun fetchBlock(
        ctx: Context?, emitter: ObservableEmitter<FunctionBlockRes>, block: FunctionBlockRes?,
    ) = provider?.interceptBlockClick(ctx, data, block, EmitterCallback(emitter)) ?: false

    override fun fetchBlockList(
        context: Context?, type: Int?, callback: (Boolean, List<FunctionBlockRes>?) -> Unit,
    ) {
        val listCallback = ListCallback(callback)
        // 如果有 nextModuleCode 则按其加载模块列表
        val nextModuleCode = data?.nextModuleCode
        // A null, empty or all-space nextModuleCode loads blocks by parent host and menu code; any
        // other value loads the blocks under that module code. With no provider, the callback is
        // never called.
        if (nextModuleCode.isNullOrBlank()) {
            provider?.fetchFunctionBlocks(context, data?.parentHosId, data?.parentMenuCode, type, listCallback)
        } else
            provider?.fetchBlocksByParent(context, nextModuleCode, listCallback)
    }

    /**
     * Works like fetchBlock; the emitter may be null and is passed on unchanged.
     */
    override fun fetchPage(
        context: Context?,
        emitter: ObservableEmitter<FunctionBlockRes>?,
        block: FunctionBlockRes?,
        pageSize: Int,
        pageNum: Int,
        onRefresh: Boolean,
    ): Boolean = provider?.interceptBlockLoad(
        context, data, block, pageSize, pageNum, onRefresh, EmitterCallback(emitter),
    ) ?: false

    /**
     * Inner so it can reach the model's completion methods; it sends the provider's results to the
     * emitter it was built with.
     */
    inner class EmitterCallback(private val emitter: ObservableEmitter<FunctionBlockRes>?) : HomepageCallback {
        override fun onDataReady(
            block: FunctionBlockRes?,
            total: Int?,
            dataList: List<Serializable>?,
            isRefresh: Boolean,
        ) {
            completeRequestMainList(emitter, block, total, dataList, isRefresh)
        }

        override fun requestComplete(
            item: FunctionBlockRes?,
            pageTotal: Int,
            pageList: List<Serializable>?,
            pageSize: Int,
            pageNum: Int,
            isRefresh: Boolean,
        ) {
            completeBlockContent(emitter, item, pageTotal, pageList, pageSize, pageNum, isRefresh)
        }
    }
}//end class
