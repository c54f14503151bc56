/*
 * Routes from a chat-record message to the multimedia chat record list page.
 */
package com.wellebex.multimedia.utils

import com.wellebex.multimedia.entity.im.ChatRecordMsgEntity
import com.wellebex.router.RouterFacade

/**
 * 聊天记录多媒体跳转helper类
 * 封装：chat-《chatRecord》->多媒体的页面路由跳转
 */
object ChatRecordNavigator {

    /**
     * 打开多媒体/历史聊天记录
     */
    @JvmStatic
    fun openChatRecordList(msgDetail: ChatRecordMsgEntity) {
        // The message's bizOrderId and bizOrderType become the orderId and consType extras.
        RouterFacade.build("/multimedia/activity/chatRecordList")
            .withString("orderId", msgDetail.bizOrderId)
            .withString("consType", msgDetail.bizOrderType)
            .navigate()
    }
}
