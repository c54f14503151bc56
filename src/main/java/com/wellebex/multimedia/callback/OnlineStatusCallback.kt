package com.wellebex.multimedia.callback

import com.wellebex.multimedia.entity.OnlineStatusRes

/**
 * 查询成员在线状态回调
 */
interface OnlineStatusCallback {
    /**
     * 查询成员在线状态回调
     *
     * @param statuses 在线成员集合
     */
    fun onOnlineStatusLoaded(statuses: List<OnlineStatusRes>)
}
