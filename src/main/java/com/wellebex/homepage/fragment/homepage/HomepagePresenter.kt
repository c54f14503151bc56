/*
 * Loads a homepage's list of function blocks and fills each block with its content, then shows the
 * result and caches it. requestMainFunctions fetches the block list and onMainFunctionsLoaded
 * resets state and puts the blocks into dataList. The traversal then sorts each block by its
 * resolved material code: it is filtered out, bound at once from its stored menus, or queued as a
 * cold Observable. subscribeRequests zips the queued observables and, once each has emitted,
 * saveAndBindData hands dataList to the view and writes it to a cache file. The model's results
 * come back through the callback set in init, so init must run first; collectCachedData shows the
 * cached copy before any network data arrives.
 */
package com.wellebex.homepage.fragment.homepage

import androidx.annotation.StringRes
import com.wellebex.core.util.FileHashUtils
import com.wellebex.homepage.R
import com.wellebex.homepage.entity.Configuration
import com.wellebex.homepage.entity.MoreEntity
import com.wellebex.homepage.enums.BaseMaterialCode
import com.wellebex.homepage.enums.findMaterialCode
import com.wellebex.homepage.enums.isMediaLimitMaterial
import com.wellebex.homepage.enums.isKeepWithoutData
import com.wellebex.mvp.YtBasePresenter
import com.wellebex.netbus.response.advert.AccurateAdRes
import com.wellebex.netbus.response.homepage.FunctionBlockRes
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import java.io.Serializable

/**
 * @describe 首页Presenter基类
 */
open class HomepagePresenter<M : HomepageModel<D>,V : HomepageView, D : BaseHomepageFragment>(
    private val blockType: Int?,
) : YtBasePresenter<M,V,D>() {
    //请求数据的订阅
    private var disposable: Disposable? = null

    //分页加载的板块
    private var pageLoadBlock: FunctionBlockRes? = null
    //数据总数
    private var totalCount = 0
    //首页的板块数据源
    private var blockResList: List<FunctionBlockRes>? = null

    //tab页和资讯的配置
    private val configuration = Configuration()

    //数据请求的observable列表
    private val requestObservables = ArrayList<Observable<FunctionBlockRes>>()

    /**
     * Holds the fixed page size used in the cache file name.
     */
    companion object {
        // In this class it only feeds buildCacheFileName; page requests use
        // configuration.pageSize, so changing it changes every cache file name.
        const val DEFAULT_PAGE_SIZE = 5
    }

    /**
     * 初始化
     */
    override fun init() {
        // Registers the callback through which the model's async results re-enter this presenter;
        // results delivered before this runs have no listener to reach.
        model?.apply {
            listener = object : HomepageCallback{
                override fun onDataReady(
                    block: FunctionBlockRes?,
                    total: Int?,
                    dataList: List<Serializable>?,
                    isRefresh: Boolean
                ) {
                    // Paged results go through the "more" and refresh handling.
                    onBlockDataLoaded(block,total,dataList,isRefresh)
                }

                override fun requestComplete(
                    res: FunctionBlockRes?,
                    total: Int,
                    dataList: List<Serializable>?,
                    @StringRes moreTextResId: Int,
                    maxCount: Int,
                    isBlockMainList: Boolean
                ) {
                    // Whole-block results go through the "more" entry, ad tagging and binding.
                    completeBlockContent(res,total,dataList,moreTextResId,maxCount,isBlockMainList)
                }

            }
        }
    }

    /**
     * 完成板块内容的填充
     * @param res FunctionBlockRes 板块数据
     * @param dataList List<Serializable>? 数据
     */
    fun completeBlockContent(
        res: FunctionBlockRes?,
        total: Int,
        dataList: List<Serializable>?,
        @StringRes moreTextResId: Int = 0,
        maxCount: Int = 0,
        isBlockMainList: Boolean = true
    ) {
        // Sets the flag before bindCustomData reads it to choose between splicing into the main
        // list and storing data on the block.
        res?.isBindToMainList = isBlockMainList
        var finalDataList = dataList
        if (isBlockMainList) {
            // Only main-list blocks are truncated with a "more" entry; blocks that keep their own
            // data get the full list.
            finalDataList = appendMoreEntry(res, finalDataList, moreTextResId, total, maxCount)
        }
        // Ad items are tagged before binding so that the spliced or stored items already carry
        // their block's code.
        setParentMaterialCodes(finalDataList, res)
        bindCustomData(res, finalDataList, total)
    }

    /**
     * 广告数据记录所属板块的素材code
     */
    private fun setParentMaterialCodes(items: List<Serializable>?, res: FunctionBlockRes?) {
        // Only the first item's type is checked to decide whether the list holds ads; later items
        // that are not ads are skipped by the safe cast.
        if (!items.isNullOrEmpty() && items[0] is AccurateAdRes) {
            for (item in items) {
                val adRes = item as? AccurateAdRes ?: continue
                adRes.parentMaterialCode = res?.materialCode
            }
        }
    }

    /**
     * 处理板块数据请求完成（分页数据部分）
     * @param isRefresh Boolean 是否是下拉刷新加载
     */
    fun onBlockDataLoaded(
        block: FunctionBlockRes?,
        total: Int?,
        dataList: List<Serializable>?,
        isRefresh: Boolean
    ) {
        // A null total counts as 0. With 0, appendMoreEntry below adds nothing, because its limit
        // check needs a total above the limit.
        totalCount = total ?: 0
        var finalDataList: List<Serializable>? = dataList
        // For media-limited materials the list is cut to block.mediaLimit items plus a "more"
        // entry. For example, limit 3, total 10 and 6 items give 3 items followed by the "more"
        // entry.
        if (isMediaLimitMaterial(block?.materialCode)) {
            finalDataList = appendMoreEntry(
                block,
                finalDataList,
                R.string.hs_check_more_hint,
                total ?: 0,
                block?.mediaLimit ?: 0
            )
        }
        // A refresh rebinds the block's data the normal way; any other load is passed to the view
        // as an incremental block update.
        if (isRefresh) {
            bindCustomData(block, finalDataList, totalCount)
        } else {
            // 数据加载完成
            view?.updateBlock(block, finalDataList, totalCount, isRefresh)
        }
    }

    /**
     * 请求分页数据
     *
     * @param emitter 板块请求的发射器
     * @param materialRes 素材
     * @param pageSize 这一页请求的数据个数
     * @param pageIndex 这一页的index
     * @param isMainPage Boolean  是不是请求mainPage呢？
     * @return Boolean 是不是在有网络请求？
     */
    private fun requestPageData(
        emitter: ObservableEmitter<FunctionBlockRes>?,
        materialRes: FunctionBlockRes?,
        pageSize: Int,
        pageIndex: Int,
        isMainPage: Boolean
    ): Boolean {
        // Returns whether the model started a network request; addRequestObservable relies on this
        // to decide whether it must emit the block itself.
        return (model as HomepageModel<D>).fetchPage(context, emitter, materialRes, pageSize, pageIndex, isMainPage)
    }


    /**
     * A main-page request reloads the whole block list. Any other page goes to pageLoadBlock with
     * no emitter, so the result comes back only through the listener.
     */
    fun requestBlockPage(pageSize: Int, pageIndex: Int, isMainPage: Boolean) {
        //首次请求
        if (isMainPage) {
            requestMainFunctions()
        } else {
            // pageLoadBlock is null until a traversal or a cache read has set it.
            requestPageData(null,pageLoadBlock, pageSize, pageIndex, isMainPage)
        }
    }



    /**
     * 重置数据状态
     */
    private fun resetState() {
        // Disposes the running zip first, so that a late result cannot call saveAndBindData on the
        // cleared list.
        disposeRequests()
        dataList.clear()
        // Drops observables that were queued but never subscribed, so the next zip waits only for
        // the new blocks.
        requestObservables.clear()

        pageLoadBlock = null
        totalCount = 0
    }

    /**
     * 开始遍历板块素材列表
     */
    fun startTraversal() {
        // Re-traverses only after data has loaded and an allowed-code list exists; blocks whose
        // codes are not in the list are skipped.
        val materialCodes = extraData?.materialCodes
        if (extraData?.isLoaded == true && !materialCodes.isNullOrEmpty()) {
            if (!blockResList.isNullOrEmpty()) {
                // blockResList is read again because it is a mutable property; the null check
                // above does not smart-cast it.
                val blocks = blockResList ?: return
                traversingRequestBlock(blocks,materialCodes)
                subscribeRequests()
            }
        }
    }

    /**
     * Decides for each block how its content is obtained. Resolved codes outside a non-empty
     * materialCodes list are skipped untouched, while unresolved (null) codes pass this check and
     * are filtered further down.
     */
    private fun traversingRequestBlock(
        items: List<FunctionBlockRes>,
        materialCodes: Array<BaseMaterialCode>? = null,
    ) {
        for (res in items) {
            val code = res.materialCode
            val subMenus = res.menus
            // The resolved enum depends on the menu count and on configuration.isSupportMC as well
            // as on the raw code.
            val materialCode = code.findMaterialCode(subMenus?.size, configuration.isSupportMC)
            if (materialCode != null && !materialCodes.isNullOrEmpty() && !materialCodes.contains(
                    materialCode
                )
            ) {
                //不支持当前部分
                continue
            }
            // Clears any filter flag from an earlier traversal before this pass decides again.
            res.isNeedFilter = false
            res.materialCodeEnum = materialCode
            val useDefaultUi = configuration.isPageLoadMaterial(code)

            // 分页加载的版块
            if (useDefaultUi) {
                // If several blocks qualify, the last one becomes pageLoadBlock. A block whose
                // code resolves to null gets no request, because addRequestObservable returns at
                // once for it.
                pageLoadBlock = res
                addRequestObservable(res, materialCode, true)
                continue
            }
            //获取本地保存的menuItems,有可能为空
            val menuItems = res.menus
            //解析不到MaterialCode的板块过滤掉
            if (null == materialCode) {
                // Blocks whose code does not resolve to any known material are hidden.
                res.isNeedFilter = true
                continue
            }
            if (materialCode.isNeedRequest) {
                // Network-backed blocks are queued here and only run once subscribeRequests
                // subscribes.
                addRequestObservable(res, materialCode, false)
            } else if (materialCode.isBindToMainList) {
                // Menu-only blocks with no stored menus have nothing to show, so they are hidden.
                if (menuItems.isNullOrEmpty()) {
                    res.isNeedFilter = true
                    continue
                }
                menuItems.forEach {
                    // Each menu item is tagged with its block's code, as setParentMaterialCodes
                    // does for ads.
                    it.parentMaterialCode = materialCode.materialCode
                }
                // Must be set before bindCustomData so that the menus are spliced into dataList
                // right after this block.
                res.isBindToMainList = true
                bindCustomData(
                    res,menuItems,menuItems.size
                )
                // Menus are cleared once spliced, so they exist only as separate list rows and the
                // block does not carry them as well.
                res.menus = null
            }


        }
    }

    /**
     * 订阅所有的请求，置于订阅添加下方
     */
    private fun subscribeRequests() {
        //结束解析
        if (requestObservables.isEmpty()) {
            // With nothing queued, the result is bound and cached at once.
            saveAndBindData()
        } else {
            // zip emits an array only once every queued observable has emitted a block, so the
            // binding waits for the slowest block.
            Observable.zip(requestObservables) { observables -> observables!! }
                .subscribe(object : Observer<Array<Any?>> {
                    override fun onSubscribe(d: Disposable) {
                        // Kept so that disposeRequests and resetState can cancel the zip.
                        disposable = d
                    }

                    override fun onNext(t: Array<Any?>) {
                        if (t.size == requestObservables.size) {
                            // The first complete array triggers binding; saveAndBindData then
                            // disposes the subscription, which stops any later callbacks.
                            onComplete()
                        }
                    }

                    // onError is empty, so a failing source never reaches saveAndBindData for this
                    // round.
                    override fun onError(e: Throwable) {}
                    override fun onComplete() {
                        saveAndBindData()
                    }
                })
        }
    }

    /**
     * 保存并绑定数据
     */
    private fun saveAndBindData() {
        // Cleared before binding so that a later refreshMaterial or requestBlock zips only its own
        // new observables.
        requestObservables.clear()
        disposeRequests()
        // isCacheUsed is false here: pageLoadBlock was already set by the traversal, so it is not
        // looked up again in the data.
        bindDataToAdapter(dataList, false)
        val dataHashName = buildCacheFileName()
        // The file name comes from the same builder that collectCachedData reads with, so a later
        // cache read finds this file.
        model?.saveFunction(dataHashName,dataList)
    }

    /**
     * 添加请求数据的observable
     *
     * @param res FunctionBlockRes 板块
     * @param materialCode BaseMaterialCode 素材code
     * @param isMainPage Boolean 板块请求数据时是不是要加载数据
     */
    private fun addRequestObservable(
        res: FunctionBlockRes,
        materialCode: BaseMaterialCode?,
        isMainPage: Boolean
    ) {
        // Blocks without a resolved code are never queued, so they never hold up the zip.
        if (materialCode == null) return
        // Observable.create is cold: the model call inside runs only when zip subscribes.
        val itemObservable: Observable<FunctionBlockRes> = Observable.create { emitter ->
            val hasNormalRequest =
                if (isMainPage) {
                    // The page-load block always asks for page 1 with the configured page size.
                    requestPageData(emitter,res, configuration.pageSize, 1, true)
                }
                else {
                    (model as HomepageModel<D>).fetchBlock(context, emitter,res)
                }
            // With no request in flight the block is emitted here at once, so the zip can proceed.
            // Otherwise this lambda emits nothing, and the emitter passed to the model call must
            // deliver the block.
            if (!hasNormalRequest) {
                // The block stays visible only if the model says it should show, or if it uses
                // menus plus external data and still has menus.
                if (true != model?.shouldShowMaterial(materialCode)) {
                    if (materialCode.isUseMenuAndExternalData) {
                        val menus = res.menus
                        if (menus.isNullOrEmpty()) {
                            res.isNeedFilter = true
                        }
                    } else {
                        res.isNeedFilter = true
                    }
                }
                emitter.onNext(res)
            }
        }
        requestObservables.add(itemObservable)
    }

    /**
     * 绑定板块的数据
     * @param res FunctionBlockRes? 板块
     * @param items List<Serializable>? 数据
     * @param total Int 数据总数
     */
    private fun bindCustomData(
        res: FunctionBlockRes?,
        items: List<Serializable>?,
        total: Int,
    ) {
        // An empty result hides the block unless shouldKeepMaterial keeps it, for example to show
        // an empty state.
        if (items.isNullOrEmpty()) {
            // 无数据就过滤
            if (res != null && !shouldKeepMaterial(res.materialCode)) {
                res.isNeedFilter = true
            }
        } else if (res?.isBindToMainList == true) {
            //绑定到主列表的板块，数据合并到首页的数据源中显示
            val position = dataList.indexOf(res)
            // If res is not in dataList, indexOf gives -1 and the items are inserted at index 0.
            dataList.addAll(position + 1, items)
            // Records the spliced count rather than the total, since only these rows appear.
            res.customDataTotal = items.size
        } else {
            // as? gives null for a list that does not pass the MutableList check, which leaves the
            // block without custom data.
            res?.customDataList = items as? MutableList<Serializable>
            // Unlike the main-list case, the server total is kept here so that the block can show
            // more than it holds.
            res?.customDataTotal = total
        }
    }

    /**
     * 刷新素材
     */
    fun refreshMaterial(materialCode: BaseMaterialCode) {
        // Every block with the matching code is queued again, using its stored enum and page-load
        // status.
        blockResList?.forEach {
            if (it.materialCode == materialCode.materialCode) {
                addRequestObservable(
                    it,
                    it.materialCodeEnum ,
                    configuration.isPageLoadMaterial(it.materialCode)
                )
            }
        }
        if (requestObservables.isNotEmpty()) {
            // On completion saveAndBindData rebinds and recaches the whole dataList, not just the
            // refreshed blocks.
            subscribeRequests()
        }
    }

    fun requestBlock(blockRes: FunctionBlockRes) {
        // Reloads one block through the same zip, bind and cache path used for a full load.
        addRequestObservable(blockRes,blockRes.materialCodeEnum,configuration.isPageLoadMaterial(blockRes.materialCode))
        subscribeRequests()
    }

    /**
     * 请求板块列表
     */
    fun requestMainFunctions() {
        // Cleared so that startTraversal does nothing while the new list is loading;
        // bindDataToAdapter sets it again.
        extraData?.isLoaded = false
        (model as HomepageModel<D>).fetchBlockList(context, blockType) { success, data ->
            if (success)
                // On failure the current data is left as it is and only the failure view is shown.
                onMainFunctionsLoaded(data)
            else
                view?.showLoadFailed()
        }
    }

    fun onMainFunctionsLoaded(data: List<FunctionBlockRes>?) {
        // Cancels pending requests and empties dataList, so that cached rows are replaced and not
        // duplicated.
        resetState()
        blockResList = data
        // The view gets the raw block list before any block content is filled.
        view?.showBlocks(data)
        if (!data.isNullOrEmpty()) {
            // The blocks go in first; bindCustomData later splices each main-list block's items
            // right after it.
            dataList.addAll(data)
            //开始解析板块数据
            traverseStoredBlocks()
        } else {
            // With no blocks, the empty list is bound at once and nothing is cached.
            bindDataToAdapter(dataList)
        }
    }

    /**
     * 取消请求的订阅
     */
    private fun disposeRequests() {
        // Disposing twice is avoided by checking isDisposed first.
        if (null != disposable && !disposable!!.isDisposed) {
            disposable!!.dispose()
        }
    }

    /**
     * 数据请求成功，传递该数据
     * @param data List<Serializable>? 请求完获得到的数据
     * @param isCacheUsed Boolean 是否用的缓存数据
     */
    private fun bindDataToAdapter(
        data: List<Serializable>?,
        isCacheUsed: Boolean = true
    ) {
        // Marks data as present, which lets startTraversal run again.
        extraData?.isLoaded = true
        // Cached data has not been traversed, so pageLoadBlock is recovered from the first cached
        // block whose code is a page-load material.
        if (isCacheUsed) {
            // 读缓存时可能有分页加载的版块
            val pageLoadMaterial = data?.find { res ->
                res is FunctionBlockRes && configuration.isPageLoadMaterial(res.materialCode)
            } as? FunctionBlockRes
            // If none is found, any pageLoadBlock already held is kept.
            if (pageLoadMaterial != null) {
                pageLoadBlock = pageLoadMaterial
            }
        }
        // The view also gets the page-load block so that it can request later pages.
        view?.showBlockItems(data, pageLoadBlock)
    }

    /**
     * 数据列表
     */
    private var dataList: MutableList<Serializable> = ArrayList()


    /**
     * The name combines tab key, page name, DEFAULT_PAGE_SIZE and the selected tab index, and then
     * hashes the result. Null parts append as "null", so pages without extraData still get a
     * stable name.
     */
    private fun buildCacheFileName(): String {
        val builder = StringBuilder()
        builder.append(extraData?.pageTabKey)
            .append(extraData?.getPageName())
            .append(DEFAULT_PAGE_SIZE)
            .append(view?.getSelectedIndex())
        return FileHashUtils.hash(builder.toString())
    }

    /**
     * 把更多按钮添加到数据集合当中,返回一个新的List
     */
    private fun appendMoreEntry(
        res: FunctionBlockRes?,
        items: List<Serializable>?,
        @StringRes moreTextResId: Int,
        total: Int,
        moreLimit: Int
    ): List<Serializable>? {
        // 添加“更多”按钮条件：
        // 1. 总数大于要'limit'的数量
        // 2. 非空
        // 3. limit大于0
        return if (moreLimit in 1 until total && !items.isNullOrEmpty()) {
            val newItems = ArrayList<Serializable>()
            // minOf keeps subList in range when fewer items arrived than the limit.
            newItems.addAll(items.subList(0, minOf(moreLimit, items.size)))
            val moreEntity = MoreEntity(
                moreTextResId,
                res
            )
            // The "more" entry keeps a reference to its block, so a tap can be traced back to the
            // block.
            newItems.add(moreEntity)
            newItems
        } else items
    }

    /**
     * 读取缓存
     */
    suspend fun collectCachedData() {
        // Shows loading before the file read.
        view?.showLoading(false, null)
        val dataHashName = buildCacheFileName()
        // 读取并解析缓存
        model?.readFunctionDataFromFile(dataHashName)?.collect {
            // Each emission from the model's cache flow is treated as one list of rows.
            val data = it as List<Serializable>?
            if (!data.isNullOrEmpty()) {
                // Cached rows are shown at once; an empty or missing cache binds nothing.
                bindDataToAdapter(data)
            }
            // Secondary pages show only the cache and do not reload blocks here.
            if (true == extraData?.isSecondaryPage) {
                //显示缓存的数据
                if (!data.isNullOrEmpty()) {
                    view?.showEmpty(false)
                }
            } else {
                val cacheBlocks = extraData?.blockList
                if (cacheBlocks != null) {
                    // Stored block metadata restarts the full traversal, which resets state and
                    // requests fresh block content.
                    onMainFunctionsLoaded(cacheBlocks)
                } else {
                    // With no stored block list the view is asked to refresh, which loads from the
                    // network.
                    view?.refresh()
                }
            }
        }
    }

    /**
     * 遍历保存的板块
     */
    fun traverseStoredBlocks() {
        // Does nothing until blockResList is set by onMainFunctionsLoaded.
        val data = blockResList ?: return
        // No allowed-code list is passed, so no block is skipped for its code; blocks are still
        // hidden when their code does not resolve.
        traversingRequestBlock(data)
        subscribeRequests()
    }
    /**
     * Subclasses can override this to keep blocks with empty data visible; by default the
     * material's own rule decides.
     */
    open fun shouldKeepMaterial(materialCode: String?): Boolean {
        return isKeepWithoutData(materialCode)
    }

    /**
     * Exposes the shared configuration, which decides page-load materials and page size for this
     * presenter.
     */
    fun getConfiguration(): Configuration  = configuration




}
