/*
 * Drives home page loading. It shows a loading state and reads the cache, then requests tabs on
 * the UI thread, which fall back to blocks. The outcome is mapped onto the refresh, empty and
 * error views. The error placeholder with a retry click appears only when a request failed and the
 * state holds no data.
 */
package com.wellebex.homepage.fragment.first_level_page

import com.wellebex.mvp.YtBasePresenter

/**
 * 功能：首页对应的 MVP 逻辑层
 */
class FirstLevelPagePresenter : YtBasePresenter<FirstLevelPageModel, FirstLevelPageView, FirstLevelPageState>() {

    override fun init() {
        // 显示加载进度提示框
        view?.showLoading(false)

        // 从本地中取出缓存数据
        model?.readDataFromFile(this::displayCacheData)
    }


// region 刷新数据、Tab请求

    /**
     * 根据缓存的Tab数据，加载缓存数据
     */
    private fun displayCacheData() {
        // readDataFromFile calls back on a worker thread, so view work and the next request start
        // on the UI thread.
        view?.getContext()?.runOnUiThread {
            if (extraData?.hasData() == true) {
                view?.showEmpty(false)
                view?.setEmptyVisible(true)
            }

            // 显示"刷新中"样式
            view?.setRefreshing(true)

            requestTabFunctions()
        }
    }

    /**
     * 请求tab数据
     */
    fun requestTabFunctions() {
        model?.requestPageTabs(view?.getContext(), this::requestTabComplete)
    }

    private fun requestTabComplete(type: Int, validateSuccess: Boolean) {
        view?.showEmpty(false)

        // When extraData is null, the comparison with false is itself false, so the else branch
        // runs instead of the error placeholder.
        if (!validateSuccess && extraData?.hasData() == false) {
            view?.setRefreshing(false)
            // The click listener is set again on each failure. The failed call's type picks which
            // request to repeat.
            view?.getStatusView(1)?.setOnClickListener {
                //错误占位图，重新刷新
                view?.showLoading(false)
                // 0 equals FirstLevelPageConstants.pageTabsType.
                if (type == 0) {
                    model?.requestPageTabs(view?.getContext()) { type: Int, validateSuccess: Boolean ->
                        requestTabComplete(
                            type,
                            validateSuccess
                        )
                    }
                } else {
                    model?.requestFunctionBlocks(view?.getContext()) { type: Int, validateSuccess: Boolean ->
                        requestTabComplete(
                            type,
                            validateSuccess
                        )
                    }
                }
            }
        } else {
            // If a refresh fails while data is shown, the existing content stays. Only a success
            // hides the empty state.
            if (validateSuccess) {
                view?.setEmptyVisible(false)
            }
            view?.setRefreshing(false)
        }
    }
// endregion
}
