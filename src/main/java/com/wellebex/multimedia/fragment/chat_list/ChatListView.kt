/*
 * Display callbacks that the presenter uses to scroll, refresh and request history.
 */
package com.wellebex.multimedia.fragment.chat_list

import com.wellebex.multimedia.entity.local.MultimediaChatMsgEntity
import com.wellebex.mvp.BaseView

interface ChatListView : BaseView {
    fun loadHistoryMessages()
    fun scrollToPosition(position: Int)
    fun computeScrollPosition(historyMessageList: List<MultimediaChatMsgEntity<Any>>): Int
    fun notifyDataChanged()
}
