package com.wellebex.multimedia.callback

import com.wellebex.multimedia.entity.TeamMsgReceiptRes

/**
 * 消息回执发送情况
 */
interface TeamMsgReceiptCallback {
    /**
     * 消息回执发送情况
     *
     * @param receipts 消息回执发送情况集合
     */
    fun onTeamMsgReceiptsLoaded(receipts: List<TeamMsgReceiptRes>?)
}
