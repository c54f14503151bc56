/*
 * Holds chat arguments and the chat-list provider for the presenter. Router injection fills
 * orderId and consType from the bundle, and the provider is fetched by route when the object is
 * built.
 */
package com.wellebex.multimedia.fragment.chat_list

import android.os.Bundle
import com.wellebex.multimedia.entity.ChatParamEntity
import com.wellebex.multimedia.provider.IChatListProvider
import com.wellebex.mvp.ExtraData
import com.wellebex.router.HsAutowired
import com.wellebex.router.RouterFacade

class ChatListState : ExtraData() {
    var chatParam: ChatParamEntity? = null

    @HsAutowired
    var orderId: String? = null

    @HsAutowired
    var consType: String? = null

    var provider: IChatListProvider

    init {
        provider = RouterFacade.build("/onlinetreat/chatlist/provider").navigation() as IChatListProvider
    }

    override fun bindArgs(bundle: Bundle?) {
        RouterFacade.injectWithBundle(this, bundle)

    }
}
