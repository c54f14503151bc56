package com.wellebex.multimedia.callback

import com.netease.nimlib.sdk.msg.model.TeamMsgAckInfo

/**
 * 群消息确认情况
 */
interface TeamMsgAckCallback {
    /**
     * 群消息确认情况
     *
     * @param info 群消息确认情况
     */
    fun onTeamMsgAckReceived(info: TeamMsgAckInfo?)
}
