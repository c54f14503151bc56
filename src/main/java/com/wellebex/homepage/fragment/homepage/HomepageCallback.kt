/*
 * Declares how a homepage model hands finished block data back to its presenter. requestComplete
 * carries a block's full result, with optional "more" entry settings. onDataReady carries a page
 * of results and says whether it came from a refresh.
 */
package com.wellebex.homepage.fragment.homepage

import androidx.annotation.StringRes
import com.wellebex.netbus.response.homepage.FunctionBlockRes
import java.io.Serializable

interface HomepageCallback {

    /**
     * 板块数据请求完成，进行更多按钮的添加
     */
    fun requestComplete(
        res: FunctionBlockRes?,
        total: Int,
        dataList: List<Serializable>?,
        @StringRes moreTextResId: Int = 0,
        maxCount: Int = 0,
        isBlockMainList: Boolean = true
    )

    /**
     * 处理板块数据请求完成（分页数据部分）
     */
    fun onDataReady(
        block: FunctionBlockRes?,
        total: Int?,
        dataList: List<Serializable>?,
        isRefresh: Boolean
    )
}
