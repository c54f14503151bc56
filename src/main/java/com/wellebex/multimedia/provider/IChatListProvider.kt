/*
 * Defines chat abilities exposed as an ARouter IProvider: opening a chat, sending or quoting a
 * message, building an ImMessageHandler and checking a message id. Results of openChat and of
 * sends from the handler come back through callbacks.
 */
package com.wellebex.multimedia.provider

import android.content.Context
import app.chatui.ImMessageHandler
import com.alibaba.android.arouter.facade.template.IProvider
import com.wellebex.base.activity.WellebexBaseActivity
import com.wellebex.multimedia.entity.ChatParamEntity
import com.wellebex.multimedia.entity.UIParamEntity
import com.wellebex.multimedia.entity.db.QuoteMsgDB

/**
 * 聊天相关能力提供接口
 */
abstract class IChatListProvider : IProvider {

    override fun init(context: Context?) {
    }

    abstract fun openChat(context: WellebexBaseActivity, consId: String?, consType: String?,callback:(Boolean, ChatParamEntity) -> Unit)

    abstract fun sendMessage(consId: String, chatParam: ChatParamEntity?)

    abstract fun quoteMessage(consId: String, quoteMessage: QuoteMsgDB?, chatParam: ChatParamEntity?)

    abstract fun createChatHandler(context: WellebexBaseActivity, chatPatParam: ChatParamEntity, sendCallback: (Int?, UIParamEntity) -> Unit): ImMessageHandler

    /**
     * The result is nullable, so callers get a third outcome beside true and false.
     */
    abstract fun isMsgHandled(msgId: String): Boolean?


}
