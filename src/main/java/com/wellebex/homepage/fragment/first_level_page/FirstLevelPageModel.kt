/*
 * Loads home page tabs and function blocks into the shared state, both from a serialized cache
 * file and from the network. Tabs are requested first. If that request fails or returns nothing,
 * the model falls back to requesting blocks. Each non-empty network result is written back to the
 * cache file on a background thread. Callbacks report which kind of data arrived and whether the
 * request succeeded.
 */
package com.wellebex.homepage.fragment.first_level_page

import android.content.Context
import com.wellebex.base.util.PreferenceUtils
import com.wellebex.homepage.utils.ObjectFileCache
import com.wellebex.mvp.BaseModel
import com.wellebex.net.listener.IHttpRequestListener
import com.wellebex.netbus.HomepageApi
import com.wellebex.netbus.response.homepage.FunctionBlockRes
import com.wellebex.netbus.response.homepage.PageTabRes
import java.io.Serializable
import kotlin.concurrent.thread

/**
 * 功能：首页对应的模型层
 */
class FirstLevelPageModel : BaseModel<FirstLevelPageState>() {

    /**
     * Writes on a new thread so the caller is not blocked. Tabs and blocks share one cache file
     * name, so the read side tells them apart by element type.
     */
    private fun <T : Serializable> saveDataToFile(list: List<T>) {
        thread {
            ObjectFileCache.writeObjectToFile(
                data?.cacheFileName,
                list
            )
        }
    }


    /**
     * 从本地文件中读取数据。如果出现异常，不做处理
     * @param callback 从文件中读数据完成后执行的回调
     */
    fun readDataFromFile(callback: () -> Unit) {
        // Runs on a worker thread, so the callback also fires there. The presenter moves to the UI
        // thread itself.
        thread {
            var cacheList: List<*>? = null
            // A read failure or a non-list result leaves cacheList null, so the callback still
            // runs, just with no cached data.
            try {
                cacheList =
                    ObjectFileCache.readObjectFromFile(data?.cacheFileName) as? MutableList<*>
            } catch (ignore: Throwable) {
            }
            if (cacheList?.isNotEmpty() == true) {
                // Only the first element decides whether the list is stored as tabs or as blocks.
                // An empty list sets neither.
                val item = cacheList[0]
                if (item is PageTabRes) {
                    data?.pageTabs = cacheList as List<PageTabRes>
                } else if (item is FunctionBlockRes) {
                    data?.blocks = cacheList as List<FunctionBlockRes>
                }
            }
            callback.invoke()
        }
    }

    /**
     * 请求首页tab数据
     */
    fun requestPageTabs(
        context: Context?,
        callback: (type: Int, validateSuccess: Boolean) -> Unit
    ) {
        HomepageApi.getPageTabs(context, object : IHttpRequestListener<PageTabRes> {
            override fun onSuccess(
                mySelfData: PageTabRes?,
                dataList: List<PageTabRes>?,
                resultMsg: String?
            ) {
                // The list is stored even when it is null or empty, so hasData then depends only
                // on blocks.
                data?.pageTabs = dataList
                if (dataList.isNullOrEmpty()) {
                    requestFunctionBlocks(context, callback)
                } else {
                    // 请求出tab数据后，清一遍老的功能块
                    data?.blocks = null
                    // The callback runs before the save starts, so the UI updates without waiting
                    // on file work.
                    callback.invoke(FirstLevelPageConstants.pageTabsType, true)
                    saveDataToFile(dataList)
                }
            }

            override fun onFail(
                errorCode: String?,
                errorMessage: String?
            ) {
                // A failed tab request also falls back to blocks, so the callback reports the
                // block type rather than the tab type.
                requestFunctionBlocks(context, callback)
            }
        })
    }

    /**
     * 请求首页数据
     * @param callback 请求完成回调。参数：数据类型、是否请求成功
     */
    fun requestFunctionBlocks(
        context: Context?,
        callback: (type: Int, validateSuccess: Boolean) -> Unit
    ) {

        // The stored version type is passed as the level argument, and the other filter arguments
        // stay null.
        val level = PreferenceUtils.getString("versionType")
        HomepageApi.getFunctionBlocks(context, null, null, null, level, object :
            IHttpRequestListener<FunctionBlockRes> {

            override fun onSuccess(
                mySelfData: FunctionBlockRes?,
                dataList: List<FunctionBlockRes>?,
                resultMsg: String?
            ) {
                // An empty success keeps previously cached or loaded blocks rather than clearing
                // them, yet still reports success.
                if (!dataList.isNullOrEmpty()) {
                    data?.blocks = dataList
                }
                callback.invoke(FirstLevelPageConstants.functionBlocksType, true)
                dataList?.takeIf { it.isNotEmpty() }?.let { saveDataToFile(it) }
            }

            override fun onFail(errorCode: String?, errorMessage: String?) {
                // A block failure does not touch the stored data, so cached content stays in the
                // state.
                callback.invoke(FirstLevelPageConstants.functionBlocksType, false)
            }
        })
    }
}
