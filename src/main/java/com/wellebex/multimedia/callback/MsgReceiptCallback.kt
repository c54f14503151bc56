package com.wellebex.multimedia.callback

import com.wellebex.multimedia.entity.MsgReceiptRes

/**
 * 查询消息回执情况回调
 */
interface MsgReceiptCallback {
    /**
     * 查询消息回执情况回调
     *
     * @param receipts 消息回执发送情况集合
     */
    fun onMsgReceiptsLoaded(receipts: List<MsgReceiptRes>?)
}
