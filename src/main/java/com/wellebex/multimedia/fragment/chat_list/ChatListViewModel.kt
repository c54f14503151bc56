/*
 * Model bound to ChatListState; it adds no members of its own.
 */
package com.wellebex.multimedia.fragment.chat_list

import com.wellebex.mvp.BaseModel

class ChatListViewModel : BaseModel<ChatListState>() {

}
