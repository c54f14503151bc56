package com.wellebex.homepage.listener

import java.io.Serializable

/**
 * Lists and statuses are nullable, so implementations must accept null for each.
 */
interface FragmentTrackListener {
    /**
     * 更新追踪文章的数量
     * @param trackList 追踪信息列表
     * @param docList 文章列表
     * @param hhFragTrackStatus 追踪文章的状态
     * @param hhFragDocStatus 文章列表的状态
     */
    fun updateTrackStatus(trackList: ArrayList<Serializable>?, docList: ArrayList<Serializable>?, hhFragTrackStatus: Int?, hhFragDocStatus: Int?)

    /**
     * 设置在mvp运行完毕后的回调函数
     */
    fun setCallback(onResultCallBack: ((Any?) -> Unit)?)
}
